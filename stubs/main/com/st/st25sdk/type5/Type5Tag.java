// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagCache;
import com.st.st25sdk.command.Iso15693Command;

import java.util.Arrays;

/** An ISO 15693 (NFC Type 5) tag with 4-byte blocks. */
public class Type5Tag extends NFCTag {
    private static final int BLOCK_SIZE_IN_BYTES = 4;
    /** Blocks asked for in one Read Multiple Block request. */
    private static final int MAX_READ_MULTIPLE_BLOCKS = 32;

    protected TagCache mCache;
    protected Iso15693Command mIso15693Cmd;

    public Type5Tag(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface);
        mUid = uid;
        mCache = new TagCache();
        mIso15693Cmd = new Iso15693Command(readerInterface, uid);
    }

    /** The raw response: response flags byte, then the block's data. */
    public byte[] readSingleBlock(int blockAddress) throws STException {
        return mIso15693Cmd.readSingleBlock(blockAddress);
    }

    /** Returns the response flags byte. */
    public byte writeSingleBlock(int blockAddress, byte[] data) throws STException {
        return mIso15693Cmd.writeSingleBlock(blockAddress, data);
    }

    @Override
    public byte[] readBytes(int byteAddress, int nbBytes) throws STException {
        int firstBlock = byteAddress / BLOCK_SIZE_IN_BYTES;
        int lastBlock = Math.floorDiv(byteAddress + nbBytes - 1, BLOCK_SIZE_IN_BYTES);
        byte[] blocks = readBlocks(firstBlock, lastBlock - firstBlock + 1);
        int offset = byteAddress - firstBlock * BLOCK_SIZE_IN_BYTES;
        return Arrays.copyOfRange(blocks, offset, offset + nbBytes);
    }

    @Override
    public void writeBytes(int byteAddress, byte[] data) throws STException {
        int end = byteAddress + data.length;
        int firstBlock = byteAddress / BLOCK_SIZE_IN_BYTES;
        int lastBlock = Math.floorDiv(end - 1, BLOCK_SIZE_IN_BYTES);
        byte[] blocks = new byte[(lastBlock - firstBlock + 1) * BLOCK_SIZE_IN_BYTES];
        // Read-modify-write: a first or last block written only in part keeps its other bytes.
        if (byteAddress % BLOCK_SIZE_IN_BYTES != 0) {
            System.arraycopy(readBlocks(firstBlock, 1), 0, blocks, 0, BLOCK_SIZE_IN_BYTES);
        }
        if (end % BLOCK_SIZE_IN_BYTES != 0) {
            System.arraycopy(readBlocks(lastBlock, 1), 0, blocks, blocks.length - BLOCK_SIZE_IN_BYTES, BLOCK_SIZE_IN_BYTES);
        }
        System.arraycopy(data, 0, blocks, byteAddress - firstBlock * BLOCK_SIZE_IN_BYTES, data.length);
        for (int i = 0; i < lastBlock - firstBlock + 1; i++) {
            writeSingleBlock(firstBlock + i, Arrays.copyOfRange(blocks, i * BLOCK_SIZE_IN_BYTES, (i + 1) * BLOCK_SIZE_IN_BYTES));
        }
    }

    public void invalidateCache() {
        mCache.invalidateCache();
    }

    /** The data of nbBlocks blocks from firstBlock, read with Read Multiple Block requests. */
    private byte[] readBlocks(int firstBlock, int nbBlocks) throws STException {
        byte[] blocks = new byte[nbBlocks * BLOCK_SIZE_IN_BYTES];
        for (int done = 0; done < nbBlocks; done += MAX_READ_MULTIPLE_BLOCKS) {
            int nb = Math.min(MAX_READ_MULTIPLE_BLOCKS, nbBlocks - done);
            byte[] response = mIso15693Cmd.readMultipleBlock(firstBlock + done, nb);
            if (response.length != 1 + nb * BLOCK_SIZE_IN_BYTES) {
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }
            System.arraycopy(response, 1, blocks, done * BLOCK_SIZE_IN_BYTES, nb * BLOCK_SIZE_IN_BYTES);
        }
        return blocks;
    }
}
