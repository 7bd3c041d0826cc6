/*
 * Reads a 24-bit, read-only tamper-detect register at offset 0x06 and splits it into two fields: a
 * 16-bit event status in the low bits and an 8-bit loop status in the top byte. No setter exists,
 * so the class only reports what the chip holds.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Tamper Detect Status Register
 * This register contains Tamper detect status.
 */
public class ST25TVCRegisterTamperDetectStatus extends STType5Register {
    public static ST25TVCRegisterTamperDetectStatus newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        return new ST25TVCRegisterTamperDetectStatus(iso15693CustomCommand, 0x03, 0x06, "TamperDetectStatus", "Bits [23:16] : TD_STATUS\nBits [15:0]  : TD_EVENT\n", RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_24_BITS);
    }

    public ST25TVCRegisterTamperDetectStatus(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("TD_EVENT", "Tamper detect event status\n", 0xffff));
                // Mask 0xff0000 selects bits 23 to 16, which the register description calls
                // TD_STATUS; the lookup name the getter uses is TD_LOOP.
                add(new STRegisterField("TD_LOOP", "Tamper detect loop status\n", 0xff0000));
            }
        };
        createFieldHash(fields);
    }

    /**
     *
     * @return Current value of the Tamper Detect Event Status.
     * @throws STException
     */
    public int getTamperDetectEventStatus() throws STException {
        return getRegisterField("TD_EVENT").getValue();
    }

    /**
     *
     * @return Current value of the Tamper Detect Loop Status.
     * @throws STException
     */
    public byte getTamperDetectLoopStatus() throws STException {
        // The cast to byte makes loop values above 127 negative; for example, 0xC8 comes back as
        // -56, and masking with 0xFF restores the 0 to 255 range.
        return (byte) getRegisterField("TD_LOOP").getValue();
    }
}
