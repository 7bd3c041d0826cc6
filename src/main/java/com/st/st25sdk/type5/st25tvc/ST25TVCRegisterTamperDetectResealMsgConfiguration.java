package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Tamper Detect Reseal Message Configuration Register
 */
public class ST25TVCRegisterTamperDetectResealMsgConfiguration extends STType5Register {
    public static ST25TVCRegisterTamperDetectResealMsgConfiguration newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Shares id 0x03 with the other tamper detect registers and is told apart by its offset
        // value, 0x03; it is 16 bits wide.
        return new ST25TVCRegisterTamperDetectResealMsgConfiguration(iso15693CustomCommand, 0x03, 0x03, "TamperDetectResealMsg", "Bits [15:0] : TD_RESEAL_MSG\n", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    public ST25TVCRegisterTamperDetectResealMsgConfiguration(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("TD_RESEAL_MSG", "TD_RESEAL_MSG\n", 0xffff));
            }
        };
        createFieldHash(fields);
    }

    /**
     *
     * @return Current value of the register Tamper Detect Reseal Message.
     * @throws STException
     */
    public int getTdResealMsg() throws STException {
        return getRegisterField("TD_RESEAL_MSG").getValue();
    }

    public void setTdResealMsg(int msg) throws STException {
        // The mask keeps only the low 16 bits before writing, so 0x12345 is stored as 0x2345.
        getRegisterField("TD_RESEAL_MSG").setValue(msg & 0xFFFF);
    }
}
