/*
 * Exposes the one meaningful bit of an 8-bit tamper-detect register as a boolean: bit 0 (mask
 * 0x01) enables storing tamper events, and the getter and setter both go through the
 * TD_EVENT_UPDATE_ENABLE field registered in the constructor.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Tamper Detect Event Update Enable Register
 */
public class ST25TVCRegisterTamperDetectEventUpdateEnable extends STType5Register {
    public static ST25TVCRegisterTamperDetectEventUpdateEnable newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // The tamper detect registers all share id 0x03 and differ by their offset, here 0.
        return new ST25TVCRegisterTamperDetectEventUpdateEnable(iso15693CustomCommand, 0x03, 0, "TamperDetectEventUpdateEnable", "Bits [7:1]: RFU\nBit  [0]  : TD_EVENT_UPDATE_ENABLE\n", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterTamperDetectEventUpdateEnable(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        // Only bit 0 is declared as a field; bits 7 to 1 are described as RFU but get no field
        // entry.
        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("TD_EVENT_UPDATE_ENABLE", "Set to 1 to memorize Tamper events\n", 0x01));
            }
        };
        createFieldHash(fields);
    }

    public boolean isTamperEventUpdateEnabled() throws STException {
        // Any value other than 1 reads as disabled.
        return getRegisterField("TD_EVENT_UPDATE_ENABLE").getValue() == 0x01;
    }

    public void enableTamperEventUpdate(boolean enable) throws STException {
        // Maps true to 1 and false to 0, the same value isTamperEventUpdateEnabled compares
        // against.
        getRegisterField("TD_EVENT_UPDATE_ENABLE").setValue(enable ? 0x01 : 0x00);
    }
}
