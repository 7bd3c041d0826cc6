// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type2;

import com.st.st25sdk.CachedData;
import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;

/**
 * The Capability Container of a Type 2 tag, block 3: magic number E1h, mapping version (10h for 1.0), T2T Area
 * size / 8, access conditions (read in the high nibble, write in the low one; 0 is free access). The block is
 * OTP. The content read is cached.
 */
public class CCFileType2 extends CachedData {
    private static final int CC_BLOCK = 3;
    private static final int CC_LENGTH = 4;
    private static final byte MAGIC_NUMBER = (byte) 0xE1;
    private static final byte MAPPING_VERSION_1_0 = 0x10;
    private static final int T2T_MEMORY_HEADER_SIZE = 16;

    private final Type2Command mType2Command;
    private byte[] mCCFile;

    public CCFileType2(Type2Command type2Command) {
        mType2Command = type2Command;
    }

    /** The 4 CC bytes. */
    public byte[] read() throws STException {
        if (!(mCacheActivated && mCacheValid)) {
            mCCFile = mType2Command.readBlocks(CC_BLOCK, 1);
            mCacheValid = true;
        }
        return mCCFile.clone();
    }

    /** Writes the CC content held here (the one read or made by initEmptyCCFile). */
    public void write() throws STException {
        write(mCCFile != null ? mCCFile : read());
    }

    public void write(byte[] ccFile) throws STException {
        if (ccFile == null || ccFile.length != CC_LENGTH) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        mType2Command.writeBlocks(CC_BLOCK, ccFile, false);
        mCCFile = ccFile.clone();
        mCacheValid = true;
    }

    /** Makes, without writing it, the CC of an empty tag of that size: its T2T Area follows the 16-byte header. */
    public void initEmptyCCFile(int tagMemorySizeInBytes) {
        mCCFile = new byte[]{MAGIC_NUMBER, MAPPING_VERSION_1_0, (byte) ((tagMemorySizeInBytes - T2T_MEMORY_HEADER_SIZE) / 8), 0x00};
    }

    public int getCCLength() {
        return CC_LENGTH;
    }

    public byte getMagicNumber() throws STException {
        return read()[0];
    }

    public byte getCCMappingVersion() throws STException {
        return read()[1];
    }

    /** The T2T Area size in bytes: CC byte 2 x 8. */
    public int getT2TAreaSize() throws STException {
        return (read()[2] & 0xFF) * 8;
    }

    public byte getCCReadAccess() throws STException {
        return (byte) ((read()[3] >> 4) & 0x0F);
    }

    public byte getCCWriteAccess() throws STException {
        return (byte) (read()[3] & 0x0F);
    }

    @Override
    public void validateCache() {
        mCacheValid = mCCFile != null;
    }

    @Override
    public void updateCache() throws STException {
        mCacheValid = false;
        read();
    }
}
