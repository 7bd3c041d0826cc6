package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Revision Number Register
 * This register contains the current revision number of the IC.
 */
public class ST25TVCRegisterRevisionNumber extends STType5Register {

    public static ST25TVCRegisterRevisionNumber newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Id 0xfe with offset 0, read-only and 8 bits wide; the revision is only read from the
        // chip.
        return new ST25TVCRegisterRevisionNumber(iso15693CustomCommand, 0xfe, 0, "RevNumber", "IC Revision Number", RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterRevisionNumber(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("REV", "REV\n", 0xff));
            }
        };
        createFieldHash(fields);
    }

    /**
     *
     * @return The Revision Number - Bit[7:0] : REV
     * @throws STException
     */
    public int getRevisionNumber() throws STException {
        // Returned as an int straight from the register, so unlike the byte getters it is never
        // negative; a revision of 0x90 reads as 144.
        return getRegisterValue();
    }
}
