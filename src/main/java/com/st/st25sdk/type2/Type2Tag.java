package com.st.st25sdk.type2;

import com.st.st25sdk.CCFileInterface;
import com.st.st25sdk.CacheInterface;
import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.TagCache;
import com.st.st25sdk.command.NdefCommandInterface;
import com.st.st25sdk.command.NdefType2Command;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.command.Type2CommandInterface;
import com.st.st25sdk.command.Type2CustomCommand;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NFC Type2 tag.
 */
public class Type2Tag extends NFCTag implements CCFileInterface, NdefCommandInterface, Type2CommandInterface, CacheInterface {
    public enum Type2FileType {
        NDEF_FILE, // NDEF file
    }

    public final static int TYPE2_CCFILE_BLOCK_ADDRESS = 0x03;
    public final static int TYPE2_STATLOCK_BLOCK_ADDRESS = 0x02;
    public final static byte T2T_AREA_FIRST_BYTE_ADDRESS = 0x10;

    /**
     * Number of bytes of the memory header (UID, internal, lock and CC bytes) preceding the T2T Area.
     */
    public final static int T2T_MEMORY_HEADER_NUMBER_OF_BYTES = 16;

    /**
     * Type 2 NDEF command (read NDEF/write NDEF)
     */
    protected NdefType2Command mNdefCmd;

    protected CCFileType2 mCCFile;

    /**
     * The offset for the T2TArea
     * For instance if the T2TArea begins at address 16, the offset will be 16.
     */
    protected int mT2TAreaOffsetInBytes;

    /**
     * Size in bytes of the T2T Area.
     * Tlvs and NDEF message are stored in this part of the memory.
     */
    protected int mT2TAreaSizeInBytes;

    /**
     * Size in bytes of the Tlvs and NDEF Memory Area.
     * This is the T2T Area size minus the Lock Control and Reserved Areas.
     */
    protected int mTlvsAreaSizeInBytes;

    /**
     * True if an error occurred during the pre-parsing of the Tag's TLVs memory.
     * Default values are then used for the TlvsArea size and the Dynamic Lock Area location.
     */
    protected boolean mErrorDuringTlvParsing = false;

    /**
     * Block number of the "dynamic lock area"
     */
    protected int mDynamicLockAreaBlockOffset;

    /**
     * List of the blocks that are OTP
     */
    protected List<Integer> mOtpBlocksList;


    protected Type2CustomCommand mType2Cmd;


    protected TagCache mCache;

    /**
     * NFC Type2 tag constructor
     *
     * @param rfReader NFC Reader instance
     * @param uid    UID of the T2 tag
     */
    public Type2Tag(RFReaderInterface rfReader, byte[] uid) throws STException {
        super(rfReader);
        // tag-related information
        mName = "NFC type2 tag";
        mDescription = "NFC type2 - ISO/IEC 14443A";

        mType2Cmd = new Type2CustomCommand(rfReader);
        mUid = Arrays.copyOf(uid, uid.length);

        mCCFile = new CCFileType2(mType2Cmd);
        mT2TAreaOffsetInBytes = T2T_AREA_FIRST_BYTE_ADDRESS;
        // The T2T Area size must be known before the TLV-based computations below run. Both the
        // fallback Dynamic Lock Area location and the TLV area size are derived from it.
        computeT2TAreaSizeInBytes(); // this T2Tarea size parameter is needed in the following command
        mCache = new TagCache();
        mCache.add(mCCFile);
        mNdefCmd = new NdefType2Command(rfReader);

        // Any failure while reading or parsing TLVs must not make construction fail. The tag is
        // still built, with default sizes and the error flag set.
        try {
            computeDynamicLockAreaLocation();
            computeTlvsAreaSizeInBytes();
        } catch (STException e) {
            // Error occurred during TLVs parsing.

            e.printStackTrace();
            mErrorDuringTlvParsing = true;

            // Dynamic Lock Area is assumed to be located just at the end of the T2TArea.
            mDynamicLockAreaBlockOffset = (mT2TAreaOffsetInBytes + mT2TAreaSizeInBytes) / getBlockSizeInBytes();

            // Default to the max possible
            // TLVs can still be access manually (for instance with readBytesFromT2TArea)
            mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes;
        }

        mOtpBlocksList = new ArrayList<Integer>();
        mOtpBlocksList.add(TYPE2_STATLOCK_BLOCK_ADDRESS);
        mOtpBlocksList.add(TYPE2_CCFILE_BLOCK_ADDRESS);
        // The Dynamic Lock Area block is registered as OTP, so it must be computed before this
        // list is built and handed to the command layer.
        mOtpBlocksList.add(mDynamicLockAreaBlockOffset);
        mType2Cmd.setOtpBlocksList(mOtpBlocksList);
    }

    public Type2Command getType2Command() {
        return mType2Cmd;
    }

    public int getBlockSizeInBytes() {
        return mType2Cmd.getBlockSize();
    }

    public List<Integer> getOtpBlocksList() {
        return mOtpBlocksList;
    }


    /**
     * Compute the T2TArea size in bytes.
     * The T2TArea is a part of the memory, starting just after the CC File: the TLVs and the NDEF message are stored here.
     */
    protected void computeT2TAreaSizeInBytes() throws STException {
        mT2TAreaSizeInBytes = mCCFile.getT2TAreaSize();
    }

    /**
     * Compute the TlvsArea byte size of the Tag.
     * The TlvsArea is the T2TArea without the Lock Control and Reserved Areas.
     * This compute needs a valid parsing of the Tag's TLVs.
     */
    protected void computeTlvsAreaSizeInBytes() throws STException {
        List<ControlTlv> tlvsArea = parseMemoryForTlv();
        if (tlvsArea == null || tlvsArea.isEmpty()) {
            mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes;
            return;
        }

        // NDEF Area can be on several parts because of Lock Control and Reserved Areas
        mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes;
        List<int[]> areasToSkip = computeLockControlAndReservedArea(tlvsArea);
        for (int[] areaToSkip : areasToSkip) {
            mTlvsAreaSizeInBytes -= areaToSkip[1];
        }

        // Unexpected negative size
        if (mTlvsAreaSizeInBytes < 0) {
            STLog.e("Invalid TLVs leading to negative TLVs_Area size!");
            mTlvsAreaSizeInBytes = 0;
        }

    }

    public int getReadDataSizeInBytes() {
        return mType2Cmd.getReadDataSize();
    }

    public int getWriteDataSizeInBytes() {
        return mType2Cmd.getWriteDataSize();
    }

    @Override
    public byte[] readCCFile() throws STException {
        return mCCFile.read();
    }

    @Override
    public void writeCCFile() throws STException {
        mCCFile.write();
    }

    @Override
    public void writeCCFile(byte[] ccFileBuffer) throws STException {
        mCCFile.write(ccFileBuffer);
    }

    @Override
    public void initEmptyCCFile() throws STException {
        int tagMemorySizeInBytes = getMemSizeInBytes();
        mCCFile.initEmptyCCFile(tagMemorySizeInBytes);
    }

    @Override
    public int getCCFileLength() throws STException {
        return mCCFile.getCCLength();
    }

    @Override
    public byte getCCMagicNumber() throws STException {
        return mCCFile.getMagicNumber();
    }

    @Override
    public byte getCCMappingVersion() throws STException {
        return mCCFile.getCCMappingVersion();
    }

    @Override
    public int getMemSizeInBytes() throws STException {
        // The 16 header bytes (UID, internal, lock and CC) come before the T2T Area, so they are
        // added to the area size given in the CC.
        return getCCMemorySize() + T2T_MEMORY_HEADER_NUMBER_OF_BYTES;
    }

    @Override
    public int getCCMemorySize() throws STException {
        return mCCFile.getT2TAreaSize();
    }

    @Override
    public byte getCCReadAccess() throws STException {
        return mCCFile.getCCReadAccess();
    }

    @Override
    public byte getCCWriteAccess() throws STException {
        return mCCFile.getCCWriteAccess();
    }

    /**
     * Read a single Type2 block
     *
     * @param address address of the block
     * @return block content
     */
    @Override
    public byte[] read(byte address) throws STException {
        return mType2Cmd.read(address);
    }

    @Override
    public byte[] write(byte address, byte[] data) throws STException {
        return write(address, data, false);
    }

    /**
     * Write a single Type2 block
     *
     * @param address address of the block
     * @param data    data to write
     */
    public byte[] write(byte address, byte[] data, boolean lastSectorPacketOfSeveral) throws STException {
        return mType2Cmd.write(address, data, lastSectorPacketOfSeveral);
    }


    /**
     * First packet of the Sector Select sequence
     */
    @Override
    public byte[] sectorSelectCmdPacket1() throws STException {
        return mType2Cmd.sectorSelectCmdPacket1();
    }


    /**
     * Second packet of the Sector Select sequence: select a given sector
     *
     * @param sector :      8-bit value of sector number to select
     */
    @Override
    public byte[] sectorSelectCmdPacket2(byte sector) throws STException {
        return mType2Cmd.sectorSelectCmdPacket2(sector);
    }


    /**
     * Select a given sector
     *
     * @param sector is 8-bit value of sector number to select
     */
    @Override
    public byte[] sectorSelect(byte sector) throws STException {
        return mType2Cmd.sectorSelect(sector);
    }


    /**
     * Invalidate the cached data of all the tag contents
     * Cache invalidation will prevent any further caching until a cache update is requested
     */
    @Override
    public void invalidateCache() {
        mCache.invalidateCache();
    }

    /**
     * Validate the caching mechanism - update/cache validation is required to start caching data
     */
    @Override
    public void validateCache() {
        mCache.validateCache();
    }

    @Override
    public void activateCache() {
        mCache.activateCache();
    }

    @Override
    public void deactivateCache() {
        mCache.deactivateCache();
    }

    @Override
    public void updateCache() throws STException {
        mCache.updateCache();
    }

    @Override
    public boolean isCacheValid() {
        return mCache.isCacheValid();
    }

    @Override
    public boolean isCacheActivated() {
        return mCache.isCacheActivated();
    }


    public byte[] readBlocks(int firstBlockNumber, int numberOfBlocks) throws STException {
        return mType2Cmd.readBlocks(firstBlockNumber, numberOfBlocks);
    }

    public void writeBlocks(int firstBlockNumber, byte[] blocksContent) throws STException {
        writeBlocks(firstBlockNumber, blocksContent, false);
    }

    public void writeBlocks(int firstBlockNumber, byte[] blocksContent, boolean lastSectorPacketOfSeveral) throws STException {
        mType2Cmd.writeBlocks(firstBlockNumber, blocksContent, lastSectorPacketOfSeveral);
    }

    @Override
    public byte[] readBytes(int offset, int nbBytes) throws STException {
        return mType2Cmd.readBytes(offset, nbBytes);
    }

    @Override
    public void writeBytes(int offset, byte[] bytes) throws STException {
        writeBytes(offset, bytes, false);
    }

    public void writeBytes(int offset, byte[] bytes, boolean isMultiSectorsPacket) throws STException {
        mType2Cmd.writeBytes(offset, bytes, isMultiSectorsPacket);
    }

    @Override
    public byte[] readSysFile() throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public int getSysFileLength() throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }


    /**
     * Write a NDEF message.
     */
    @Override
    public void writeNdefMessage(NDEFMsg ndfMsg) throws STException {
        if (ndfMsg == null) {
            throw new STException(STException.STExceptionCode.INVALID_DATA_PARAM);
        }

        // Forget the former NDEF message in the internal cache
        mCache.remove(mNdefMsg);

        // The memory TLVs are re-parsed on every write, so the start address follows the current
        // layout of the tag rather than the state at construction.
        int ndefFileAddress = findNdefMsgStartAddress(parseMemoryForTlv());
        List<int[]> areasToSkip = computeMemoryAreasToSkip();

        mNdefCmd.writeNdefMessage(ndefFileAddress, ndfMsg, areasToSkip);

        // A copy is cached, so later changes to the caller's message object do not alter the
        // cached one.
        mNdefMsg = ndfMsg.copy();
        mCache.add(mNdefMsg);
    }

    /**
     * Read a NDEF message from the tag.
     */
    @Override
    public NDEFMsg readNdefMessage() throws STException {

        // Use internal cache if possible
        if(mCache.isCacheActivated() && mCache.isCacheValid(mNdefMsg)) {
            return mNdefMsg.copy();
        }
        else {
            // Remove the former NDEF message in the internal cache
            mCache.remove(mNdefMsg);
        }

        int ndefFileAddress = findNdefMsgStartAddress(parseMemoryForTlv());
        List<int[]> areasToSkip = computeMemoryAreasToSkip();

        mNdefMsg = mNdefCmd.readNdefMessage(ndefFileAddress, areasToSkip);

        // Cache the NDEF message if all went well
        if(mNdefMsg != null) {
            mCache.add(mNdefMsg);
            return mNdefMsg.copy();
        }
        else {
            return null;
        }
    }

    /**
     * Compute memory areas that must be skipped when accessing Tag's memory.
     * The start address and length of these areas is given.
     * Areas are sorted in growing order.
     *
     * @return list of areas to skip, or null if no TLV is found.
     * (each of them being an array holding the byte address of its first byte followed by its byte count)
     * @throws STException
     */
    protected List<int[]> computeMemoryAreasToSkip() throws STException {
        // TLVs of the tag
        List<ControlTlv> tlvList = parseMemoryForTlv();
        // A null return here means callers pass a null skip list to the NDEF command. This differs
        // from an empty list.
        if (tlvList == null || tlvList.isEmpty()) {
            return null;
        }

        List<int[]> areasToSkip = computeLockControlAndReservedArea(tlvList);

        // Only Lock Control, Reserved and NULL TLVs count, and only those before the first NDEF
        // TLV. Anything after the NDEF TLV is part of the message region and must not be skipped.
        int nbrBytesTlvsSize = 0;
        for (ControlTlv tlv : tlvList) {
            byte type = tlv.getType();
            int tlvSize = tlv.getTlvSize();

            // Lock Control (1), Reserved (2) and NULL (0) TLVs
            if (type == ControlTlv.LOCK_CONTROL_TLV || type == ControlTlv.MEMORY_CONTROL_TLV || type == ControlTlv.NULL_TLV) {
                nbrBytesTlvsSize += tlvSize;
            }
            // NDEF TLV
            if (type == ControlTlv.NDEF_MESSAGE_TLV) {
                break;
            }
        }
        // The memory header and the control TLVs before the NDEF TLV are skipped as one area
        // starting at byte 16. This overlaps the T2T Area start, so the merge in addAreaToSkip
        // joins it with any lock or reserved area it touches.
        addAreaToSkip(areasToSkip, T2T_MEMORY_HEADER_NUMBER_OF_BYTES, nbrBytesTlvsSize);

        return areasToSkip;
    }

    /**
     * Compute byte addresses of Lock Control and Reserved Areas.
     *
     * @param tlvs - a list of ControlTLV objects contained in the MemoryTLV
     * @return a list of areas, each of them being an array holding a byte address followed by its byte count.
     * Lock Control and Reserved Areas are sorted in growing order.
     * @throws STException
     */
    public List<int[]> computeLockControlAndReservedArea(List<ControlTlv> tlvs) throws STException {
        List<int[]> areas = new ArrayList<int[]>();

        // This null check comes after the list allocation, so a null input returns null and not an
        // empty list.
        if (tlvs == null) return null;

        for (int i = 0; i < tlvs.size(); i++) {
            if (tlvs.get(i).getType() == ControlTlv.LOCK_CONTROL_TLV) {
                // Lock Control TLV: the area is rounded up to whole 4-byte blocks
                DynamicLockType2Configuration dynLckTlv = new DynamicLockType2Configuration(tlvs.get(i));
                // A Dynamic Lock Area takes whole 4-byte blocks. For example, 5 lock bytes reserve
                // divisionRoundedUp(5,4)*4 = 8 bytes.
                addAreaToSkip(areas, dynLckTlv.getDlaFirstByteAddress(),
                        Helper.divisionRoundedUp(dynLckTlv.getDlaNbrBytes(), 4) * 4);
            } else if (tlvs.get(i).getType() == ControlTlv.MEMORY_CONTROL_TLV) {
                // Reserved TLV
                ReservedAreaType2Configuration raTlv = new ReservedAreaType2Configuration(tlvs.get(i));
                addAreaToSkip(areas, raTlv.getRaFirstByteAddress(), raTlv.getRaSize());
            }
        }

        return areas;
    }

    /**
     * Add a new area to the list of area to skip.
     * If this new area or part of it is already in the list,
     * its double will be removed.
     *
     * @param areasToSkip - List of area to skip in which the new area is inserted by growing address.
     *                    Each area is an array of 2 int values.
     * @param address     - first byte address of the new area to skip
     * @param nByte       - size in bytes of the new area to skip
     */
    private void addAreaToSkip(List<int[]> areasToSkip, int address, int nByte) {
        int[] areaToSkip = new int[2];
        areaToSkip[0] = address;
        areaToSkip[1] = nByte;

        int index = 0;
        // Walk past every area that starts strictly before the new one. An area with an equal
        // start address is inserted in front of the existing one, so the overlap pass then sees
        // the new area first.
        while (index < areasToSkip.size() && address > areasToSkip.get(index)[0]) {
            index++;
        }

        areasToSkip.add(index, areaToSkip);

        // Remove superposed area to skip
        int areaIndex = 0;
        // Each pass either drops the next area, merges it into the current one, or steps forward,
        // so the loop always ends. The list stays sorted by start address and free of overlaps.
        // For example, areas [16,4] and [18,6] merge into [16,8], because 18+6-1 = 23 and 23-16+1
        // = 8.
        while (areaIndex + 1 < areasToSkip.size()) {
            int currentAreaStartAddress = areasToSkip.get(areaIndex)[0];
            int currentAreaEndAddress = areasToSkip.get(areaIndex)[0] + areasToSkip.get(areaIndex)[1] - 1;
            int nextAreaStartAddress = areasToSkip.get(areaIndex + 1)[0];
            int nextAreaEndAddress = areasToSkip.get(areaIndex + 1)[0] + areasToSkip.get(areaIndex + 1)[1] - 1;

            // The next area ends within the current one, so it is fully covered and is dropped.
            // The current index stays put so the following area is checked against the same one.
            if (currentAreaEndAddress >= nextAreaEndAddress) {
                // remove next area to skip
                areasToSkip.remove(areaIndex + 1);
            } else if (currentAreaEndAddress >= nextAreaStartAddress) {
                // Augment current area to skip
                areasToSkip.get(areaIndex)[1] = nextAreaEndAddress - currentAreaStartAddress + 1;
                // remove next area to skip
                areasToSkip.remove(areaIndex + 1);
            } else {
                // no more overlap
                areaIndex++;
            }
        }
    }

    /**
     * Find the start address of the NDEF message.
     */
    public int findNdefMsgStartAddress() throws STException {

        int address = T2T_AREA_FIRST_BYTE_ADDRESS;
        int tlvSize = 0;
        ControlTlv tlv;

        do {

            tlv = decodeTlvFromTag(address);
            tlvSize = tlv.getTlvSize();

            if (tlvSize > 0) {
                byte tlvType = tlv.getType();

                // NULL TLV at the start of the area or on a block boundary
                if (tlvType == ControlTlv.NULL_TLV && (address == T2T_AREA_FIRST_BYTE_ADDRESS || (address % 4) == 0)) {
                    return address;
                }

                // Check whether the type byte of this TLV is the NDEF TLV type
                byte[] dataSizeBuffer = readBytes(address, 1);
                if (dataSizeBuffer[0] == ControlTlv.NDEF_MESSAGE_TLV) {
                    return address;
                }

            }

            address += tlvSize;

        } while (tlvSize > 0);

        return address;
    }

    /**
     * Find the start address of the NDEF message with pre-read tlvs array
     *
     * @param tlvs array from an earlier call of parseMemoryForTlv()
     * @return address
     * @throws STException
     */
    public int findNdefMsgStartAddress(List<ControlTlv> tlvs) throws STException {
        int address = T2T_AREA_FIRST_BYTE_ADDRESS;
        int i = 0;
        int tlvSize;

        // No TLV found: the NDEF message starts at the beginning of the T2T Area
        if (tlvs.isEmpty()) {
            return T2T_AREA_FIRST_BYTE_ADDRESS;
        }

        do {
            ControlTlv tlv = tlvs.get(i);
            tlvSize = tlv.getTlvSize();
            byte tlvType = tlv.getType();

            // Terminator TLV (0xFE) or NDEF TLV (0x03)
            if (tlvType == ControlTlv.TERMINATOR_TLV || tlvType == ControlTlv.NDEF_MESSAGE_TLV) {
                return address;
            }

            address += tlvSize;
            i++;
        } while ((i < tlvs.size()) &&  // index should stay in array
                tlvSize > 0);        // consider only valid TLVs

        return address;
    }

    /**
     * Decode a Type2 TLV.
     *
     * @param address address of the start of the TLV
     * @return ControlTlv object.
     * @throws STException
     */
    public ControlTlv decodeTlvFromTag(int address) throws STException {
        // In the worse cases (3-byte length format) we have 5 bytes to read
        byte[] array = readBytes(address, 5);
        return new ControlTlv(array);
    }


    /**
     * Compute the TLV size from the TLV type available at the given address.
     *
     * @param address address of the start of the TLV
     * @return size in bytes of the given TLV.
     * @throws STException
     */
    public int computeTlvSize(int address) throws STException {
        // In the worse cases (3-byte length format) we have 5 bytes to read
        byte[] array = readBytes(address, 5);
        ControlTlv tlv = new ControlTlv(array);
        return tlv.getTlvSize();
    }

    /**
     * Decode a list of Type2 TLV from an array.
     *
     * @param array array of bytes which contains the TLVs
     * @return list of ControlTlv objects found in the buffer.
     * @throws STException
     */
    public List<ControlTlv> parseBufferForTlvList(byte[] array) throws STException {
        return parseBufferForTlvList(array, 0);
    }


    /**
     * Decode the next Type2 TLVs from an array.
     *
     * @param array      array of bytes which contains the TLVs
     * @param byteOffset offset of the first byte to read in the byte array
     * @return list of ControlTlv objects found in the buffer.
     * @throws STException
     */
    public List<ControlTlv> parseBufferForTlvList(byte[] array, int byteOffset) throws STException {
        List<ControlTlv> tlvList = new ArrayList<ControlTlv>();
        int tlvSize = 0;

        // A TLV of size 0 ends the scan. Otherwise each TLV must have a positive size so that
        // byteOffset moves forward.
        while (array.length > byteOffset) {
            ControlTlv tlv = new ControlTlv(array, byteOffset);
            tlvSize = tlv.getTlvSize();

            if (tlvSize == 0) {
                return tlvList;
            }

            tlvList.add(tlv);
            byteOffset += tlvSize;
        }

        return tlvList;
    }

    /**
     * Parse the whole memory and read the tlvs.
     *
     * @return list of the TLVs present in the memory
     * @throws STException
     */
    public List<ControlTlv> parseMemoryForTlv() throws STException {
        List<ControlTlv> tlvArray = new ArrayList<ControlTlv>();

        int nextTLvAddress = T2T_AREA_FIRST_BYTE_ADDRESS;
        int tlvSize = 0;
        byte tlvType = 0;

        // Each TLV costs one 5-byte tag read. The loop ends at a Terminator, at a leading NULL
        // TLV, or at the first TLV that decodes to size 0.
        do {
            ControlTlv tlv = decodeTlvFromTag(nextTLvAddress);
            tlvSize = tlv.getTlvSize();
            tlvType = tlv.getType();

            // if a valid tlv is detected add it to tlvList
            if (tlvSize > 0) {
                // The Terminator is kept in the returned list. This lets
                // findNdefMsgStartAddress(List) stop on it.
                if (tlvType == ControlTlv.TERMINATOR_TLV) {
                    // Reached the Terminator TLV: add and return
                    tlvArray.add(tlv);
                    return tlvArray;
                } else if (tlvType == ControlTlv.NULL_TLV && tlvArray.isEmpty()) {
                    // NULL TLV at the beginning: probably a random data stored in the free memory area
                    return tlvArray;
                }

                tlvArray.add(tlv);
            }

            nextTLvAddress += tlvSize;
        } while (tlvSize > 0);

        return tlvArray;
    }

    /**
     * Read all the data of the tlvs in the memory
     *
     * @return buffer containing all the TLVs in the memory
     * @throws STException
     */
    public byte[] getCurrentTlvs() throws STException {
        List<ControlTlv> tlvArray = parseMemoryForTlv();
        byte[] buffer = new byte[0];
        // TLVs are rebuilt from their decoded form and concatenated in memory order. An empty
        // parse yields an empty array, not null.
        for (ControlTlv tlv : tlvArray) {
            byte[] tlvData = tlv.rebuildBufferFromTlv();
            buffer = Helper.concatenateByteArrays(buffer, tlvData);
        }
        return buffer;
    }

    /**
     * Write the given bytes at the given byte offset of the T2T Area.
     *
     * @param byteOffset = byte offset in the Tlvs and NDEF Area, NOT in the tag memory.
     * @param bytes      bytes to write
     */
    public void writeBytesInT2TArea(int byteOffset, byte[] bytes) throws STException {
        // The skip list is recomputed from the tag on each call. byteOffset counts only the bytes
        // left after the skipped areas are removed.
        List<int[]> areasToSkip = computeMemoryAreasToSkip();
        mNdefCmd.writeBytesInTlvsArea(byteOffset, bytes, areasToSkip);
    }

    /**
     * Read the given number of bytes at the given byte offset of the T2T Area.
     *
     * @param byteOffset = byte offset in the Tlvs and NDEF Area, NOT in the tag memory.
     * @param nbByte number of bytes to read
     * @return a byte array of the bytes read.
     */
    public byte[] readBytesFromT2TArea(int byteOffset, int nbByte) throws STException {
        List<int[]> areasToSkip = computeMemoryAreasToSkip();
        return mNdefCmd.readBytesFromTlvsArea(byteOffset, nbByte, areasToSkip);
    }

    /**
     * Get the T2TArea size (in bytes).
     * The T2TArea is a part of the memory, starting just after the CC File: the TLVs and the NDEF message are stored here.
     *
     * @return the T2TArea size in bytes.
     */
    public int getT2TAreaSizeInBytes() {
        return mT2TAreaSizeInBytes;
    }

    /**
     * Get the TlvsArea size (in bytes).
     * The TlvsArea is the T2TArea without the Lock Control and Reserved Areas.
     *
     * @return the TlvsArea size in bytes.
     */
    public int getTlvsAreaSizeInBytes() {
        return mTlvsAreaSizeInBytes;
    }

    /**
     * Compute the first block offset of Dynamic Lock Area from the TLVs available in the memory.
     * If no Dynamic Lock TLV is found, then the default DLA location is used (just after the T2TArea).
     *
     * @throws STException
     */
    private void computeDynamicLockAreaLocation() throws STException {
        List<ControlTlv> tlvsArea = parseMemoryForTlv();
        // Only the first Lock Control TLV is used. Any further Lock Control TLVs do not change the
        // recorded block.
        if (tlvsArea != null && !tlvsArea.isEmpty()) {
            for (ControlTlv tlv : tlvsArea) {
                if (tlv.getType() == ControlTlv.LOCK_CONTROL_TLV) {
                    // "Dynamic Lock Area" found!
                    DynamicLockType2Configuration dynLckTlv = new DynamicLockType2Configuration(tlv);
                    // Integer division gives the block that holds the first lock byte, even when
                    // the address is not block-aligned. For example, address 50 with 4-byte blocks
                    // gives block 12.
                    mDynamicLockAreaBlockOffset = dynLckTlv.getDlaFirstByteAddress() / getBlockSizeInBytes();
                    return;
                }
            }
        }

        // Not found. Dynamic Lock Area is located just at the end of the T2TArea.
        mDynamicLockAreaBlockOffset = (mT2TAreaOffsetInBytes + mT2TAreaSizeInBytes) / getBlockSizeInBytes();
    }

    /**
     * Retrieve the block offset to the Dynamic Lock Area.
     * If no Dynamic Lock TLV is found, or if TLV parsing failed, the default DLA location is used (just after the T2TArea).
     *
     * @return block offset value
     */
    public int getDynamicLockAreaBlockOffset() {
        return mDynamicLockAreaBlockOffset;
    }

    /**
     * @return true if an error occurred during the TLV parsing.
     */
    public boolean errorDuringTlvParsing() {
        return mErrorDuringTlvParsing;
    }

}
