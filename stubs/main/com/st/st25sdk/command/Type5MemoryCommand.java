// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.Arrays;

/** Type 5 memory access by blocks and bytes, with the request flags and UID given per call. */
public class Type5MemoryCommand extends Iso15693Command {
    protected int mNbrOfBytesPerBlock;

    public Type5MemoryCommand(RFReaderInterface readerInterface, byte[] uid, int nbrOfBytesPerBlock) {
        super(readerInterface, uid);
        mNbrOfBytesPerBlock = nbrOfBytesPerBlock;
    }

    /** Writes whole blocks from blockAddress, one Write Single Block each. */
    public void writeBlocks(int blockAddress, byte[] data, byte flag, byte[] uid) throws STException {
        if (data.length % mNbrOfBytesPerBlock != 0) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        for (int i = 0; i < data.length / mNbrOfBytesPerBlock; i++) {
            byte[] params = new byte[1 + mNbrOfBytesPerBlock];
            params[0] = (byte) (blockAddress + i);
            System.arraycopy(data, i * mNbrOfBytesPerBlock, params, 1, mNbrOfBytesPerBlock);
            send(flag, uid, ISO15693_CMD_WRITE_SINGLE_BLOCK, false, params);
        }
    }

    /** Writes data at any byte address; a first or last block written only in part keeps its other bytes. */
    public void writeBytes(int byteAddress, byte[] data, byte flag, byte[] uid) throws STException {
        byte[] blocks = Helper.blocksToWrite(byteAddress, data, mNbrOfBytesPerBlock, block -> readBlock(block, flag, uid));
        writeBlocks(byteAddress / mNbrOfBytesPerBlock, blocks, flag, uid);
    }

    /** The block's data, read with Read Single Block (a block security status byte, if asked for, is dropped). */
    private byte[] readBlock(int blockAddress, byte flag, byte[] uid) throws STException {
        byte[] response = send(flag, uid, ISO15693_CMD_READ_SINGLE_BLOCK, false, (byte) blockAddress);
        if (response.length < 1 + mNbrOfBytesPerBlock) {
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }
        return Arrays.copyOfRange(response, response.length - mNbrOfBytesPerBlock, response.length);
    }
}
