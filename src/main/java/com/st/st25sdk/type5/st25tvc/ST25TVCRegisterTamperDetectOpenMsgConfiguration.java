package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Tamper Detect Open Message Configuration Register
 */
public class ST25TVCRegisterTamperDetectOpenMsgConfiguration extends STType5Register {
    public static ST25TVCRegisterTamperDetectOpenMsgConfiguration newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Shares id 0x03 with the other tamper detect registers and is told apart by its offset
        // value, 0x05; it is 8 bits wide.
        return new ST25TVCRegisterTamperDetectOpenMsgConfiguration(iso15693CustomCommand, 0x03, 0x05, "TamperDetectOpenMsg", "Bits [7:0] : TD_OPEN_MSG\n", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterTamperDetectOpenMsgConfiguration(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("TD_OPEN_MSG", "TD_OPEN_MSG\n", 0xff));
            }
        };
        createFieldHash(fields);
    }

    /**
     *
     * @return Current value of the register Tamper Detect Open Message.
     * @throws STException
     */
    public byte getTdOpenMsg() throws STException {
        // The cast to byte turns values from 0x80 up into negatives, for example 0xC3 gives -61.
        return (byte) getRegisterField("TD_OPEN_MSG").getValue();
    }

    public void setTdOpenMsg(byte msg) throws STException {
        // A negative byte widens to a negative int here; it is left to the field mask to keep only
        // the low 8 bits.
        getRegisterField("TD_OPEN_MSG").setValue(msg);
    }
}
