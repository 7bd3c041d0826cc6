package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * ST25TVC Unique Tap Code enabled register
 */
public class ST25TVCRegisterUniqueTapCodeEnable extends STType5Register {
    public static ST25TVCRegisterUniqueTapCodeEnable newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Register 0 in the area selected by id 2, one byte, readable and writable.
        return new ST25TVCRegisterUniqueTapCodeEnable(iso15693CustomCommand, 2, 0, "UniqueTapCodeEnabled", "Bits [7:1] : RFU\nBit [0] : UTC_CFG\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterUniqueTapCodeEnable(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights register_rights, RegisterDataSize register_size) {
        super(iso15693CustomCommand, id, offset, name, description, register_rights, register_size);

        // The two field masks 0x01 and 0xFE cover all eight bits without overlap, matching the
        // description string.
        createFieldHash(new ArrayList<STRegisterField>() {{
            add(new STRegisterField("UTC_CFG",
                    "Unique Tap Code enabled\n",
                    0x01));
            add(new STRegisterField("RFU",
                    "Reserved for Future Use",
                    0xFE));
        }});
    }

    /**
     * @return true if Unique Tap Code is enabled
     * @throws STException
     */
    public boolean isUniqueTapCodeEnabled() throws STException {
        // UTC_CFG has mask 0x01, so its value can only be 0 or 1; bits set in the RFU mask do not
        // affect the result.
        return (getRegisterField("UTC_CFG").getValue() == 0x01);
    }

    /**
     * Enable/Disable Unique Tap Code
     *
     * @param enable true to enable
     * @throws STException
     */
    public void enableUniqueTapCode(boolean enable) throws STException {
        // Writes only the UTC_CFG bit, leaving the RFU bits as they are held in the field.
        getRegisterField("UTC_CFG").setValue(enable ? 0x01 : 0x00);
    }
}
