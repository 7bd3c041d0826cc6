/*
 * Describes a read-only 24-bit register holding the Unique Tap Code, at offset 1 in the area with
 * id 2, and returns it as an int through the inherited register value.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * ST25TVC Unique Tap Code register
 */
public class ST25TVCRegisterUniqueTapCodeValue extends STType5Register {
    public static ST25TVCRegisterUniqueTapCodeValue newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Offset 1 sits right after the enable register at offset 0 of the same area id 2;
        // read-only rights mean this class never writes it.
        return new ST25TVCRegisterUniqueTapCodeValue(iso15693CustomCommand, 2, 1, "UniqueTapCodeValue", "Bits [23:0] : UTC\n", STRegister.RegisterAccessRights.REGISTER_READ_ONLY, STRegister.RegisterDataSize.REGISTER_DATA_ON_24_BITS);
    }

    public ST25TVCRegisterUniqueTapCodeValue(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights register_rights, RegisterDataSize register_size) {
        super(iso15693CustomCommand, id, offset, name, description, register_rights, register_size);

        // One field with mask 0xFFFFFF spans all 24 bits, so the field value equals the whole
        // register value.
        createFieldHash(new ArrayList<STRegisterField>() {{
            add(new STRegisterField("UTC",
                    "Unique Tap Code value\n",
                    0xFFFFFF));
        }});
    }

    /**
     * @return the Unique Tap Code value.
     * @throws STException
     */
    public int getUniqueTapCodeValue() throws STException {
        // Returning the whole register matches the UTC field because the mask covers every bit,
        // and 24 bits always fit in a positive int.
        return getRegisterValue();
    }
}
