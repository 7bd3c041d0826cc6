// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.st.st25sdk.STException.STExceptionCode.BAD_PARAMETER;
import static com.st.st25sdk.STException.STExceptionCode.CMD_FAILED;
import static com.st.st25sdk.STException.STExceptionCode.TAG_NOT_IN_THE_FIELD;

/**
 * The NFC Forum Type 2 Tag commands (ISO/IEC 14443-3 A frames) sent through the reader: READ (30h) returns 16
 * bytes (4 blocks), WRITE (A2h) writes one 4-byte block and is answered by a 4-bit ACK (Ah), SECTOR SELECT (C2h FFh,
 * then the sector) reaches blocks beyond the first 256. Blocks and bytes are addressed across sectors here.
 */
public class Type2Command implements Type2CommandInterface {
    public static final byte TYPE2_CMD_READ = 0x30;
    public static final byte TYPE2_CMD_WRITE = (byte) 0xA2;
    public static final byte TYPE2_CMD_SECTOR_SELECT = (byte) 0xC2;
    private static final int BLOCK_SIZE = 4;
    private static final int READ_DATA_SIZE = 16;
    private static final int BLOCKS_PER_SECTOR = 256;
    private static final byte ACK = 0x0A;

    protected final RFReaderInterface mReaderInterface;
    /** OTP blocks: writing ORs the bits in, so a partial write pads them with zeros instead of reading them. */
    private List<Integer> mOtpBlocksList = new ArrayList<>();
    private int mCurrentSector = 0;

    public Type2Command(RFReaderInterface readerInterface) {
        mReaderInterface = readerInterface;
    }

    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    public int getReadDataSize() {
        return READ_DATA_SIZE;
    }

    public int getWriteDataSize() {
        return BLOCK_SIZE;
    }

    public void setOtpBlocksList(List<Integer> otpBlocksList) {
        mOtpBlocksList = otpBlocksList;
    }

    /** The 16 bytes of the 4 blocks from blockAddress in the current sector. */
    @Override
    public byte[] read(byte blockAddress) throws STException {
        byte[] response = mReaderInterface.transceive(new byte[]{TYPE2_CMD_READ, blockAddress});
        if (response == null || response.length != READ_DATA_SIZE) {
            throw new STException(CMD_FAILED, response);
        }
        return response;
    }

    @Override
    public byte[] write(byte blockAddress, byte[] data) throws STException {
        return write(blockAddress, data, false);
    }

    /**
     * Writes one block of the current sector; returns the ACK. The WRITE frame is the same whether or not it is
     * a packet of a write over several sectors.
     */
    public byte[] write(byte blockAddress, byte[] data, boolean lastSectorPacketOfSeveral) throws STException {
        if (data == null || data.length != BLOCK_SIZE) {
            throw new STException(BAD_PARAMETER);
        }
        byte[] request = new byte[2 + BLOCK_SIZE];
        request[0] = TYPE2_CMD_WRITE;
        request[1] = blockAddress;
        System.arraycopy(data, 0, request, 2, BLOCK_SIZE);
        return checkAck(mReaderInterface.transceive(request));
    }

    @Override
    public byte[] sectorSelectCmdPacket1() throws STException {
        return checkAck(mReaderInterface.transceive(new byte[]{TYPE2_CMD_SECTOR_SELECT, (byte) 0xFF}));
    }

    /** The tag acknowledges the second packet by not answering (passive ACK); any answer is a NAK. */
    @Override
    public byte[] sectorSelectCmdPacket2(byte sector) throws STException {
        byte[] response;
        try {
            response = mReaderInterface.transceive(new byte[]{sector, 0x00, 0x00, 0x00});
        } catch (STException e) {
            if (e.getError() != TAG_NOT_IN_THE_FIELD) {
                throw e;
            }
            return new byte[0];
        }
        if (response != null && response.length > 0) {
            throw new STException(CMD_FAILED, response);
        }
        return new byte[0];
    }

    @Override
    public byte[] sectorSelect(byte sector) throws STException {
        sectorSelectCmdPacket1();
        byte[] response = sectorSelectCmdPacket2(sector);
        mCurrentSector = sector & 0xFF;
        return response;
    }

    public byte[] readBlocks(int firstBlock, int nbBlocks) throws STException {
        byte[] data = new byte[nbBlocks * BLOCK_SIZE];
        for (int done = 0; done < nbBlocks; ) {
            int block = firstBlock + done;
            selectSectorOf(block);
            byte[] read = read((byte) (block % BLOCKS_PER_SECTOR));
            // A READ does not cross into the next sector: it wraps, so only the blocks left in the sector count.
            int nb = Math.min(Math.min(READ_DATA_SIZE / BLOCK_SIZE, nbBlocks - done), BLOCKS_PER_SECTOR - block % BLOCKS_PER_SECTOR);
            System.arraycopy(read, 0, data, done * BLOCK_SIZE, nb * BLOCK_SIZE);
            done += nb;
        }
        return data;
    }

    public void writeBlocks(int firstBlock, byte[] data, boolean lastSectorPacketOfSeveral) throws STException {
        if (data.length % BLOCK_SIZE != 0) {
            throw new STException(BAD_PARAMETER);
        }
        for (int i = 0; i < data.length / BLOCK_SIZE; i++) {
            int block = firstBlock + i;
            selectSectorOf(block);
            write((byte) (block % BLOCKS_PER_SECTOR), Arrays.copyOfRange(data, i * BLOCK_SIZE, (i + 1) * BLOCK_SIZE),
                    lastSectorPacketOfSeveral);
        }
    }

    public byte[] readBytes(int byteAddress, int nbBytes) throws STException {
        int firstBlock = byteAddress / BLOCK_SIZE;
        int lastBlock = (byteAddress + nbBytes - 1) / BLOCK_SIZE;
        byte[] blocks = readBlocks(firstBlock, lastBlock - firstBlock + 1);
        int offset = byteAddress - firstBlock * BLOCK_SIZE;
        return Arrays.copyOfRange(blocks, offset, offset + nbBytes);
    }

    /** Writes data at any byte address; a first or last block written only in part keeps its other bytes. */
    public void writeBytes(int byteAddress, byte[] data, boolean lastSectorPacketOfSeveral) throws STException {
        byte[] blocks = Helper.blocksToWrite(byteAddress, data, BLOCK_SIZE,
                block -> mOtpBlocksList.contains(block) ? new byte[BLOCK_SIZE] : readBlocks(block, 1));
        writeBlocks(byteAddress / BLOCK_SIZE, blocks, lastSectorPacketOfSeveral);
    }

    private void selectSectorOf(int block) throws STException {
        int sector = block / BLOCKS_PER_SECTOR;
        if (sector != mCurrentSector) {
            sectorSelect((byte) sector);
        }
    }

    private static byte[] checkAck(byte[] response) throws STException {
        if (response == null || response.length != 1 || (response[0] & 0x0F) != ACK) {
            throw new STException(CMD_FAILED, response);
        }
        return response;
    }
}
