// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type2;

import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.STException;

/**
 * The Dynamic Lock Area a Lock Control TLV describes (NFC Forum Type 2 Tag): value byte 0 holds the page address
 * (high nibble) and the byte offset in the page (low nibble), byte 1 the number of lock bits (0 means 256), byte
 * 2 the page size as a power of 2 (low nibble).
 */
public class DynamicLockType2Configuration {
    private final int mFirstByteAddress;
    private final int mNbrBytes;

    public DynamicLockType2Configuration(ControlTlv lockControlTlv) throws STException {
        byte[] value = lockControlTlv.getValue();
        if (lockControlTlv.getType() != ControlTlv.LOCK_CONTROL_TLV || value == null || value.length != 3) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int pageAddress = (value[0] >> 4) & 0x0F;
        int byteOffset = value[0] & 0x0F;
        int nbrLockBits = value[1] == 0 ? 256 : value[1] & 0xFF;
        mFirstByteAddress = pageAddress * (1 << (value[2] & 0x0F)) + byteOffset;
        mNbrBytes = (nbrLockBits + 7) / 8;
    }

    public int getDlaFirstByteAddress() {
        return mFirstByteAddress;
    }

    public int getDlaNbrBytes() {
        return mNbrBytes;
    }
}
