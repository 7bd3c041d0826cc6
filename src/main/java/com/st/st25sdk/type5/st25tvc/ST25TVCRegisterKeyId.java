package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Key Id Register
 * This register contains the Signature Key Id.
 */
public class ST25TVCRegisterKeyId extends STType5Register {

    public static ST25TVCRegisterKeyId newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Register id 0x06 with offset 0, read-only and 8 bits wide; the register has no
        // setter, so the key id can only be read.
        return new ST25TVCRegisterKeyId(iso15693CustomCommand, 0x06, 0, "KeyID", "Bit [7:0] : Key Id", RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterKeyId(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                // The single field covers the whole byte, so field value and register value are
                // the same.
                add(new STRegisterField("KID", "Signature Key ID\n", 0xff));
            }
        };
        createFieldHash(fields);
    }

    /**
     *
     * @return The KeyID - Bit[7:0]: Key Id
     * @throws STException
     */
    public byte getKeyId() throws STException {
        // The cast keeps the low 8 bits, so values from 0x80 up come back as negative bytes, for
        // example 0xA5 gives -91.
        return (byte) getRegisterValue();
    }
}
