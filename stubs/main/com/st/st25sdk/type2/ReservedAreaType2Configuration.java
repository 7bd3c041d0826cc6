// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type2;

import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.STException;

/**
 * The Reserved Area a Memory Control TLV describes (NFC Forum Type 2 Tag): value byte 0 holds the page address
 * (high nibble) and the byte offset in the page (low nibble), byte 1 the size in bytes (0 means 256), byte 2 the
 * page size as a power of 2 (low nibble).
 */
public class ReservedAreaType2Configuration {
    private final int mFirstByteAddress;
    private final int mSize;

    public ReservedAreaType2Configuration(ControlTlv memoryControlTlv) throws STException {
        byte[] value = memoryControlTlv.getValue();
        if (memoryControlTlv.getType() != ControlTlv.MEMORY_CONTROL_TLV || value == null || value.length != 3) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int pageAddress = (value[0] >> 4) & 0x0F;
        int byteOffset = value[0] & 0x0F;
        mFirstByteAddress = pageAddress * (1 << (value[2] & 0x0F)) + byteOffset;
        mSize = value[1] == 0 ? 256 : value[1] & 0xFF;
    }

    public int getRaFirstByteAddress() {
        return mFirstByteAddress;
    }

    public int getRaSize() {
        return mSize;
    }
}
