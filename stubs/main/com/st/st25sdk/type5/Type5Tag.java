// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagCache;
import com.st.st25sdk.command.Iso15693Command;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.Arrays;

/**
 * An ISO 15693 (NFC Type 5) tag with 4-byte blocks. Its memory size comes from the system information; its NDEF
 * message sits in an NDEF TLV right after the Capability Container (NFC Forum Type 5 Tag): a 4-byte CC (E1h,
 * version and access 40h, memory size / 8, features) or, for memories above 2040 bytes, an 8-byte CC (E2h, 40h,
 * 00h, features, 2 RFU bytes, memory size / 8 on 2 bytes).
 */
public class Type5Tag extends NFCTag {
    private static final int BLOCK_SIZE_IN_BYTES = 4;
    private static final byte CC_MAGIC_NUMBER_1_BYTE_ADDRESS = (byte) 0xE1;
    private static final byte CC_MAGIC_NUMBER_2_BYTE_ADDRESS = (byte) 0xE2;
    /** Mapping version 1.0 (bits 7..4), free read and write access (bits 3..0). */
    private static final byte CC_VERSION_1_0_FREE_ACCESS = 0x40;
    /** CC feature: Read Multiple Block is supported. */
    private static final byte CC_FEATURE_MBREAD = 0x01;

    /** Blocks asked for in one Read Multiple Block request. */
    private int mMaxReadMultipleBlocks = 32;

    protected TagCache mCache;
    protected Iso15693Command mIso15693Cmd;
    protected SysFileType5 mSysFile;
    /** The CC file content last read, or made by initEmptyCCFile. */
    private byte[] mCCFile;

    public Type5Tag(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface);
        mUid = uid;
        mCache = new TagCache();
        mIso15693Cmd = new Iso15693Command(readerInterface, uid);
        mSysFile = new SysFileType5(mIso15693Cmd);
        mCache.add(mSysFile);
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
        int firstBlock = byteAddress / BLOCK_SIZE_IN_BYTES;
        byte[] blocks = Helper.blocksToWrite(byteAddress, data, BLOCK_SIZE_IN_BYTES, block -> readBlocks(block, 1));
        for (int i = 0; i < blocks.length / BLOCK_SIZE_IN_BYTES; i++) {
            writeSingleBlock(firstBlock + i, Arrays.copyOfRange(blocks, i * BLOCK_SIZE_IN_BYTES, (i + 1) * BLOCK_SIZE_IN_BYTES));
        }
    }

    public void invalidateCache() {
        mCache.invalidateCache();
    }

    /** How many blocks one Read Multiple Block request may ask for (at most 256, the request's 1-byte count). */
    public void setMaxReadMultipleBlocksReturned(int nbBlocks) {
        mMaxReadMultipleBlocks = Math.max(1, Math.min(nbBlocks, 256));
    }

    public int getNumberOfBlocks() throws STException {
        return mSysFile.getNumberOfBlocks();
    }

    public int getBlockSizeInBytes() throws STException {
        return mSysFile.getBlockSizeInBytes();
    }

    @Override
    public int getMemSizeInBytes() throws STException {
        return getNumberOfBlocks() * getBlockSizeInBytes();
    }

    @Override
    public byte[] readSysFile() throws STException {
        return mSysFile.read();
    }

    @Override
    public int getSysFileLength() throws STException {
        return readSysFile().length;
    }

    /** The CC file: 4 bytes, or 8 when its magic number is valid and byte 2 is 0. */
    public byte[] readCCFile() throws STException {
        byte[] cc = readBytes(0, 4);
        if (isCCMagicNumber(cc[0]) && cc[2] == 0) {
            cc = readBytes(0, 8);
        }
        mCCFile = cc;
        return cc.clone();
    }

    public boolean isCCFileValid() throws STException {
        byte[] cc = readCCFile();
        return isCCMagicNumber(cc[0]) && (cc[1] & 0xC0) == 0x40;
    }

    /** The CC file of this tag with its whole memory for NDEF, free access and Read Multiple Block. */
    public byte[] getExpectedCCFileData() throws STException {
        int mlen = getMemSizeInBytes() / 8;
        if (mlen <= 0xFF) {
            return new byte[]{CC_MAGIC_NUMBER_1_BYTE_ADDRESS, CC_VERSION_1_0_FREE_ACCESS, (byte) mlen, CC_FEATURE_MBREAD};
        }
        return new byte[]{CC_MAGIC_NUMBER_2_BYTE_ADDRESS, CC_VERSION_1_0_FREE_ACCESS, 0x00, CC_FEATURE_MBREAD,
                0x00, 0x00, (byte) (mlen >> 8), (byte) mlen};
    }

    public void initEmptyCCFile() throws STException {
        mCCFile = getExpectedCCFileData();
    }

    public void writeCCFile() throws STException {
        writeCCFile(mCCFile != null ? mCCFile : readCCFile());
    }

    public void writeCCFile(byte[] ccFile) throws STException {
        if (ccFile == null || (ccFile.length != 4 && ccFile.length != 8)) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        writeBytes(0, ccFile);
        mCCFile = ccFile.clone();
    }

    /** The CC file length in bytes (where the NDEF TLV starts), or 0 if the CC file is not valid. */
    public int getCCFileLength() throws STException {
        byte[] cc = readBytes(0, 4);
        if (!isCCMagicNumber(cc[0])) {
            return 0;
        }
        return cc[2] == 0 ? 8 : 4;
    }

    /** The memory size in bytes the CC file declares. */
    public int getCCMemorySize() throws STException {
        byte[] cc = readCCFile();
        int mlen = cc.length == 8 ? ((cc[6] & 0xFF) << 8) | (cc[7] & 0xFF) : cc[2] & 0xFF;
        return mlen * 8;
    }

    /** The message of the NDEF TLV after the CC file, or null if the CC file is followed by no NDEF TLV. */
    @Override
    public NDEFMsg readNdefMessage() throws STException {
        if (mCache.isCacheActivated() && mCache.isCacheValid(mNdefMsg)) {
            return mNdefMsg.copy();
        }
        mCache.remove(mNdefMsg);
        mNdefMsg = null;
        int tlvAddress = getCCFileLength();
        if (tlvAddress == 0) {
            throw new STException(STException.STExceptionCode.INVALID_CCFILE);
        }
        int[] tlvHeader = Helper.parseNdefTlvHeader(readBytes(tlvAddress, 4));
        if (tlvHeader == null) {
            return null;
        }
        byte[] message = tlvHeader[1] == 0 ? new byte[0] : readBytes(tlvAddress + tlvHeader[0], tlvHeader[1]);
        try {
            mNdefMsg = new NDEFMsg(message);
        } catch (Exception e) {
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        mCache.add(mNdefMsg);
        return mNdefMsg.copy();
    }

    /** Writes the message as an NDEF TLV, with its Terminator TLV, after a valid CC file. */
    @Override
    public void writeNdefMessage(NDEFMsg msg) throws STException {
        if (msg == null) {
            throw new STException(STException.STExceptionCode.INVALID_DATA_PARAM);
        }
        int tlvAddress = getCCFileLength();
        if (tlvAddress == 0) {
            throw new STException(STException.STExceptionCode.INVALID_CCFILE);
        }
        byte[] tlv;
        try {
            tlv = msg.formatType5();
        } catch (Exception e) {
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        if (tlvAddress + tlv.length > getCCMemorySize()) {
            throw new STException(STException.STExceptionCode.NDEF_MESSAGE_TOO_BIG);
        }
        mCache.remove(mNdefMsg);
        writeBytes(tlvAddress, tlv);
        mNdefMsg = msg.copy();
        mCache.add(mNdefMsg);
    }

    private static boolean isCCMagicNumber(byte magicNumber) {
        return magicNumber == CC_MAGIC_NUMBER_1_BYTE_ADDRESS || magicNumber == CC_MAGIC_NUMBER_2_BYTE_ADDRESS;
    }

    /** The data of nbBlocks blocks from firstBlock, read with Read Multiple Block requests. */
    private byte[] readBlocks(int firstBlock, int nbBlocks) throws STException {
        byte[] blocks = new byte[nbBlocks * BLOCK_SIZE_IN_BYTES];
        for (int done = 0; done < nbBlocks; done += mMaxReadMultipleBlocks) {
            int nb = Math.min(mMaxReadMultipleBlocks, nbBlocks - done);
            byte[] response = mIso15693Cmd.readMultipleBlock(firstBlock + done, nb);
            if (response.length != 1 + nb * BLOCK_SIZE_IN_BYTES) {
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }
            System.arraycopy(response, 1, blocks, done * BLOCK_SIZE_IN_BYTES, nb * BLOCK_SIZE_IN_BYTES);
        }
        return blocks;
    }
}
