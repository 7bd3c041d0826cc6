// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.CachedData;
import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693Command;

/**
 * The system information of a Type 5 tag (ISO 15693 Get System Information): response flags, information flags,
 * UID (8 bytes), then, as the information flags announce, DSFID (bit 0), AFI (bit 1), the memory size (bit 2:
 * number of blocks - 1, then block size - 1 in the low 5 bits) and the IC reference (bit 3). Read once, then cached.
 */
public class SysFileType5 extends CachedData {
    private static final int INFO_DSFID = 0x01;
    private static final int INFO_AFI = 0x02;
    private static final int INFO_MEMORY_SIZE = 0x04;
    private static final int UID_LENGTH = 8;

    protected final Iso15693Command mCommand;
    private byte[] mSysFile;
    private int mNumberOfBlocks;
    private int mBlockSizeInBytes;

    public SysFileType5(Iso15693Command command) {
        mCommand = command;
    }

    /** The raw system information response. */
    public byte[] read() throws STException {
        if (!(mCacheActivated && mCacheValid)) {
            byte[] sysFile = readFromTag();
            parse(sysFile);
            mSysFile = sysFile;
            mCacheValid = true;
        }
        return mSysFile.clone();
    }

    public int getNumberOfBlocks() throws STException {
        read();
        return mNumberOfBlocks;
    }

    public int getBlockSizeInBytes() throws STException {
        read();
        return mBlockSizeInBytes;
    }

    protected byte[] readFromTag() throws STException {
        return mCommand.getSystemInfo();
    }

    /** Bytes of the number-of-blocks field: 1 here, 2 in the extended response. */
    protected int getNumberOfBlocksFieldLength() {
        return 1;
    }

    private void parse(byte[] sysFile) throws STException {
        int index = 2 + UID_LENGTH;
        int infoFlags = sysFile.length > 1 ? sysFile[1] : 0;
        if ((infoFlags & INFO_DSFID) != 0) {
            index++;
        }
        if ((infoFlags & INFO_AFI) != 0) {
            index++;
        }
        int fieldLength = getNumberOfBlocksFieldLength();
        if ((infoFlags & INFO_MEMORY_SIZE) == 0 || sysFile.length < index + fieldLength + 1) {
            throw new STException(STException.STExceptionCode.CMD_FAILED, sysFile);
        }
        int lastBlock = 0;
        for (int i = fieldLength - 1; i >= 0; i--) {
            lastBlock = (lastBlock << 8) | (sysFile[index + i] & 0xFF);
        }
        mNumberOfBlocks = lastBlock + 1;
        mBlockSizeInBytes = (sysFile[index + fieldLength] & 0x1F) + 1;
    }

    @Override
    public void validateCache() {
        mCacheValid = mSysFile != null;
    }

    @Override
    public void updateCache() throws STException {
        mCacheValid = false;
        read();
    }
}
