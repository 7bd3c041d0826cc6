package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.AugmentedNdefInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.RegisterInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.STLog;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.SignatureInterface;
import com.st.st25sdk.ndef.NDEFMsg;
import com.st.st25sdk.ndef.NdefRecordFactory;
import com.st.st25sdk.ndef.UriRecord;
import com.st.st25sdk.type2.STType2Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ST25TN product (NFC Forum Type 2 Tag).
 *
 */
public class ST25TNTag extends STType2Tag implements RegisterInterface, AugmentedNdefInterface, SignatureInterface
{
    private static final int KILL_PASSWORD_BLOCK_ADDRESS = 0x2F;
    private static final int KILL_KEYHOLE_BLOCK_ADDRESS = 0x30;
    private static final int SYSBLOCK_STATLOCK_BLOCK_OFFSET = 0x02;

    public static final int SYSTEM_AREA1_MEMORY_BLOCK_OFFSET = 44;
    public static final int SYSTEM_AREA1_MEMORY_SIZE_IN_BLOCKS = 8;

    public static final byte SYSTEM_AREA2_MEMORY_BLOCK_OFFSET = 52;  // 52 = 0x34
    public static final byte SYSTEM_AREA2_MEMORY_SIZE_IN_BLOCKS = 8;

    public static final int SYSTEM_AREA3_MEMORY_BLOCK_OFFSET = 60;
    public static final int SYSTEM_AREA3_MEMORY_SIZE_IN_BLOCKS = 4;

    /**
     * Register list for easy access.
     */
    private TreeMap<Integer, STRegister> mST25TNRegisterMap;

    private int mProductCode;
    private ST25TNRegisterProductIdentification mST25TNRegisterProductIdentification;

    /**
     * Enum to identify which lock bit to set or check.
     */
    public enum ST25TNLocks
    {
        BLOCK_02H_EXTENDED_LOCK0,
        BLOCK_02H_EXTENDED_LOCK1,
        BLOCK_02H_EXTENDED_LOCK2,
        BLOCK_03H_CC_FILE,
        BLOCK_04H,
        BLOCK_05H,
        BLOCK_06H,
        BLOCK_07H,
        BLOCK_08H,
        BLOCK_09H,
        BLOCK_0AH,
        BLOCK_0BH,
        BLOCK_0CH,
        BLOCK_0DH,
        BLOCK_0EH,
        BLOCK_0FH,
        BLOCKS_10H_TO_11H,
        BLOCKS_12H_TO_13H,
        BLOCKS_14H_TO_15H,
        BLOCKS_16H_TO_17H,
        BLOCKS_18H_TO_19H,
        BLOCKS_1AH_TO_1BH,
        BLOCKS_1CH_TO_1DH,
        BLOCKS_1EH_TO_1FH,
        BLOCKS_20H_TO_21H,
        BLOCKS_22H_TO_23H,
        BLOCKS_24H_TO_25H,
        BLOCKS_26H_TO_27H,
        BLOCKS_28H_TO_29H,
        BLOCKS_2AH_TO_2BH,
        BLOCK_2CH_DYNLOCK_SYSLOCK,
        BLOCK_2DH_PRODUCT_IDENTIFICATION,
        BLOCK_2EH_ANDEF_CFG,
        BLOCK_2FH_KILL_PASSWORD,
        BLOCK_30H_KILL_KEYHOLE,
        BLOCKS_34H_TO_35H,
        BLOCKS_36H_TO_37H,
        BLOCKS_38H_TO_39H,
        BLOCKS_3AH_TO_3BH,
        BLOCKS_3CH_TO_3DH,
        BLOCKS_3EH_TO_3FH,
    }

    private ST25TNRegisterSysBlockAndStaticLocks mST25TNRegisterSysBlockAndStaticLocks;
    private ST25TNRegisterDynAndSysLocks mST25TNRegisterDynAndSysLocks;
    private ST25TNRegisterAndefConfiguration mST25TNRegisterAndefConfiguration;

    private ST25TNRegisterAndefCustom mST25TNRegisterAndefCustomPart1;
    private ST25TNRegisterAndefCustom mST25TNRegisterAndefCustomPart2;
    private ST25TNRegisterAndefCustom mST25TNRegisterAndefCustomPart3;
    private ST25TNRegisterAndefCustomPart4AndSeparator mST25TNRegisterAndefCustomPart4AndSeparator;

    /**
     * Memory configurations, identified by the size of the TLVs area.
     */
    public enum ST25TNMemoryConfiguration
    {
        TLVS_AREA_64_BYTES,
        TLVS_AREA_160_BYTES,
        EXTENDED_TLVS_AREA_192_BYTES,
        EXTENDED_TLVS_AREA_208_BYTES,

        /**
         * Special value returned by {@link #getMemoryConfiguration()} when the T2T area size
         * found in the CC File is not a supported one.
         */
        INVALID_MEMORY_CONFIGURATION
    }

    private ST25TNMemoryConfiguration mCurrentST25TNMemoryConfiguration;


    /**
     * Create and initialize an ST25TN object.
     *
     * @param reader : RF reader to communicate with the tag.
     * @param uid    : UID of the tag.
     * @throws STException
     */
    public ST25TNTag(RFReaderInterface reader, byte[] uid) throws STException
    {
        super(reader, uid);

        mName = "";

        mST25TNRegisterProductIdentification = ST25TNRegisterProductIdentification.newInstance(mType2Cmd, 45);
        mProductCode = mST25TNRegisterProductIdentification.getProductCode();

        if (isST25TN512())
        {
            // ST25TN512 supports only the 64 bytes TLVs area configuration
            if (mT2TAreaSizeInBytes != 64)
            {
                mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.INVALID_MEMORY_CONFIGURATION;
                STLog.e("Invalid CC File byte2 value (T2T Area size) : " + mT2TAreaSizeInBytes);
            }
            else
            {
                mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.TLVS_AREA_64_BYTES;
            }

        }
        else
        {
            switch (mT2TAreaSizeInBytes)
            {
                case 160:
                    mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.TLVS_AREA_160_BYTES;
                    break;
                case 224:
                    mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.EXTENDED_TLVS_AREA_192_BYTES;
                    break;
                case 240:
                    mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.EXTENDED_TLVS_AREA_208_BYTES;
                    break;
                default:
                    mCurrentST25TNMemoryConfiguration = ST25TNMemoryConfiguration.INVALID_MEMORY_CONFIGURATION;
                    STLog.e("Invalid CC File byte2 value (T2T Area size) : " + mT2TAreaSizeInBytes);
                    break;

            }
        }

        // initialize registers. 
        mST25TNRegisterMap = new TreeMap<>();

        mST25TNRegisterSysBlockAndStaticLocks = ST25TNRegisterSysBlockAndStaticLocks.newInstance(mType2Cmd,
                SYSBLOCK_STATLOCK_BLOCK_OFFSET);
        mST25TNRegisterDynAndSysLocks = ST25TNRegisterDynAndSysLocks.newInstance(mType2Cmd, SYSTEM_AREA1_MEMORY_BLOCK_OFFSET);

        mST25TNRegisterAndefConfiguration = ST25TNRegisterAndefConfiguration.newInstance(mType2Cmd, SYSTEM_AREA1_MEMORY_BLOCK_OFFSET + 2);
        mST25TNRegisterAndefCustomPart1 = ST25TNRegisterAndefCustom.newInstance(mType2Cmd, SYSTEM_AREA3_MEMORY_BLOCK_OFFSET);
        mST25TNRegisterAndefCustomPart2 = ST25TNRegisterAndefCustom.newInstance(mType2Cmd, SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 1);
        mST25TNRegisterAndefCustomPart3 = ST25TNRegisterAndefCustom.newInstance(mType2Cmd, SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 2);
        mST25TNRegisterAndefCustomPart4AndSeparator = ST25TNRegisterAndefCustomPart4AndSeparator.newInstance(mType2Cmd, SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 3);

        mST25TNRegisterMap.put(SYSBLOCK_STATLOCK_BLOCK_OFFSET, mST25TNRegisterSysBlockAndStaticLocks);
        mST25TNRegisterMap.put(SYSTEM_AREA1_MEMORY_BLOCK_OFFSET, mST25TNRegisterDynAndSysLocks);
        mST25TNRegisterMap.put(SYSTEM_AREA1_MEMORY_BLOCK_OFFSET + 1, mST25TNRegisterProductIdentification);
        mST25TNRegisterMap.put(SYSTEM_AREA1_MEMORY_BLOCK_OFFSET + 2, mST25TNRegisterAndefConfiguration);
        mST25TNRegisterMap.put(SYSTEM_AREA3_MEMORY_BLOCK_OFFSET, mST25TNRegisterAndefCustomPart1);
        mST25TNRegisterMap.put(SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 1, mST25TNRegisterAndefCustomPart2);
        mST25TNRegisterMap.put(SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 2, mST25TNRegisterAndefCustomPart3);
        mST25TNRegisterMap.put(SYSTEM_AREA3_MEMORY_BLOCK_OFFSET + 3, mST25TNRegisterAndefCustomPart4AndSeparator);

        for (Map.Entry<Integer, STRegister> entry : mST25TNRegisterMap.entrySet())
        {
            mCache.add(entry.getValue());
        }

    }

    /**
     * Get the product code
     *
     * @return product code
     * @throws STException
     */

    public int getProductCode() throws STException
    {
        return mST25TNRegisterProductIdentification.getProductCode();
    }

    /**
     * Get product version
     *
     * @return product version
     * @throws STException
     */

    public byte getProductVersion() throws STException
    {
        return mST25TNRegisterProductIdentification.getProductVersion();
    }

    /**
     * Get Sys Block.
     *
     * @return Sys Block value
     * @throws STException
     */
    public byte getSysBlock() throws STException
    {
        return mST25TNRegisterSysBlockAndStaticLocks.getSysBlock();
    }

    @Override
    public byte getKeyIdNDA() throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }


    @Override
    public boolean isSignatureOkNDA() throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    @Override
    public byte[] readSignatureNDA() throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
	}
	
	@Override
    public String getDecodedCertificateNDA() throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    public void writeSignatureNDA(byte[] signature) throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    public void lockSignatureNDA() throws STException
    {
        throw new STException(STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    /** AUGMENTED NDEF OPERATIONS (A-NDEF) **/

    @Override
    public boolean isAndefEnabled() throws STException
    {
        // both settings are always read
        boolean andefCustomMsgEnabled = isAndefCustomMsgEnabled();
        boolean uniqueTapCodeEnabled = isUniqueTapCodeEnabled();
        return andefCustomMsgEnabled || uniqueTapCodeEnabled;
    }

    /**
     * <font color=red>This command is not supported on ST25TN</font>
     *
     * @param enable true to enable the A-NDEF message, false to disable it.
     * @throws STException command is not supported.
     */
    @Override
    public void enableAndef(boolean enable) throws STException
    {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Write an ANDEF UriRecord in the dynamic area.
     *
     * @param uriRecord the UriRecord to write.
     * @throws STException
     */
    @Override
    public void writeAndefUri(UriRecord uriRecord) throws STException
    {
        UriRecord uriCopy;
        int nbrCharForAndefString = getAndefString().length();

        // clone the uriRecord
        try
        {
            uriCopy = (UriRecord) NdefRecordFactory.copyRecord(uriRecord);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        // The content of the record is padded with as many spaces as there are characters in the ANDEF String.
        // These spaces mark the place where the tag inserts the ANDEF data.

        // Create an array with all space characters (size = number of char in ANDEF String)
        char[] chars = new char[nbrCharForAndefString];
        java.util.Arrays.fill(chars, ' ');
        String paddingWithSpaces = new String(chars);

        // Create the paddedContent which is the content of the Uri followed by padding space characters
        String uriContent = uriCopy.getContent();
        String paddedContent = uriContent + paddingWithSpaces;

        // Set the content of the Uri record copy with paddedContent
        uriCopy.setContent(paddedContent);

        // Create an NDEF message with the Uri record
        NDEFMsg ndefMessage = new NDEFMsg();
        ndefMessage.addRecord(uriCopy);

        // We are going to parse the NDEF message in order to compute the ANDEF block address and
        // the byte offset inside this block.
        byte[] ndefMsgBytes;
        try
        {
            ndefMsgBytes = ndefMessage.serialize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        // Check if we need 2 or 4 bytes to encode the length in the TLV
        int tlvLengthSizeInByte = (ndefMsgBytes.length >= 255) ? 4 : 2;

        // Compute TLV index: we search for the index of paddedContent in the ndefMsgBytes
        int indexOfUri = Helper.findSubArrayPosition(ndefMsgBytes, paddedContent.getBytes());

        if (indexOfUri == -1)
        {
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        // Compute ANDEF start offset
        int andefStartIndex = indexOfUri + tlvLengthSizeInByte;

        // Compute ANDEF end offset
        int andefEndIndex = andefStartIndex + uriContent.length();

        int tlvStartInBytes = findNdefMsgStartAddress(parseMemoryForTlv());

        // Compute ANDEF address
        int andefAddress = tlvStartInBytes + andefEndIndex;

        // Set ANDEF address
        byte andefBlock = (byte) (andefAddress / getBlockSizeInBytes());
        byte andefByteOffsetInsideBlock = (byte) (andefAddress % getBlockSizeInBytes());

        setAndefBlockAddress(andefBlock);
        setAndefByteOffsetInsideBlock(andefByteOffsetInsideBlock);

        // write the message
        writeAndefMessage(ndefMessage, true, andefEndIndex, nbrCharForAndefString);

        mCache.remove(mNdefMsg);
    }

    /**
     * Write the content of the ndef Message, skipping the ANDEF area. The TLV length is set to zero
     * during the write and restored at the end of the procedure.
     * ANDEF address settings must be done before.
     *
     * @param ndefMessage
     * @param disableNDefAsm
     * @param indexOfAndef offset of the ANDEF area inside the formatted message.
     * @param nbrOfBytes number of bytes of the ANDEF area.
     */
    private void writeAndefMessage(NDEFMsg ndefMessage, boolean disableNDefAsm, int indexOfAndef, int nbrOfBytes) throws STException
    {
        if (ndefMessage == null)
        {
            throw new STException(STExceptionCode.INVALID_DATA_PARAM);
        }

        mCache.remove(mNdefMsg);

        // We have to parse the memory to find the TLV and then to find the NDEF Msg.
        int tlvFirstByte = findNdefMsgStartAddress(parseMemoryForTlv());

        List reserved = computeMemoryAreasToSkip();

        // get the Type 2 formatted message
        byte[] rawMessage;

        try
        {
            rawMessage = ndefMessage.formatType2();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new STException(STExceptionCode.INVALID_NDEF_DATA);
        }

        byte[] tlvLength = {0x00};

        byte[] realTlvLength = new byte[1];

        // sanity check
        if (rawMessage.length < mNdefCmd.getWriteDataSize())
        {
            throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        if (indexOfAndef >= rawMessage.length)
        {
            throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        int rawMessageLength = rawMessage.length;
        int indexOfSecondPart = indexOfAndef + nbrOfBytes;
        int secondPartLength = rawMessageLength - indexOfSecondPart;
        int firstPartLength = indexOfAndef;

        if (secondPartLength <= 0)
        {
            throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        int posOfTlvlengthFirstSet = tlvFirstByte + 1;

        // set the TLV length to zero
        writeBytes(posOfTlvlengthFirstSet, tlvLength);

        // create first part and second part
        byte[] ndefFileUpdated = new byte[rawMessage.length];
        System.arraycopy(rawMessage, 0, ndefFileUpdated, 0, rawMessage.length);
        ndefFileUpdated[1] = 0x00;
        byte[] firstPart = new byte[firstPartLength];
        System.arraycopy(ndefFileUpdated, 0, firstPart, 0, firstPart.length);
        byte[] secondPart = new byte[secondPartLength];
        System.arraycopy(ndefFileUpdated, indexOfSecondPart, secondPart, 0, secondPart.length);

        mNdefCmd.writeBytesInTlvsArea(tlvFirstByte, firstPart, reserved);
        mNdefCmd.writeBytesInTlvsArea(tlvFirstByte + indexOfAndef + nbrOfBytes, secondPart, reserved);

        realTlvLength[0] = rawMessage[1];
        writeBytes(posOfTlvlengthFirstSet, realTlvLength);

        // cache
        mNdefMsg = ndefMessage.copy();
        mCache.add(mNdefMsg);
    }

    /**
     * aNDEF string is composed by:
     * <UL>
     * <LI> Tag UID as ASCII string if the custom message is enabled </LI>
     * <LI> separator if both the custom message and the unique tap code are enabled </LI>
     * <LI> placeholder characters for the unique tap code if enabled </LI>
     * </UL>
     *
     * @return aNDEF string composed.<br>
     */
    @Override
    public String getAndefString() throws STException
    {
        String andefStr = "";

        // read the separator from the tag
        getAndefSeparator();

        if (isAndefCustomMsgEnabled())
        {
            // tag UID as ASCII string content if enabled
            andefStr += getUidString();
        }

        if (isAndefCustomMsgEnabled() && isUniqueTapCodeEnabled())
        {
            // separator
            andefStr += getAndefSeparator();
        }

        if (isUniqueTapCodeEnabled())
        {
            // placeholder for the unique tap code
            andefStr += "XXX";
        }

        return andefStr;
    }

    @Override
    public boolean isAndefSeparatorEnabled() throws STException
    {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public void enableAndefSeparator(boolean enable) throws STException
    {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public void setAndefSeparator(String separator) throws STException
    {
        if (separator.length() != 1)
            throw new STException(STExceptionCode.BAD_PARAMETER);

        byte andefSepByte = (byte) Helper.convertAsciiStringToReversedHexValue(separator);
        mST25TNRegisterAndefCustomPart4AndSeparator.setAndefSeparator(andefSepByte);
    }

    @Override
    public String getAndefSeparator() throws STException
    {
        byte andefSepByte = mST25TNRegisterAndefCustomPart4AndSeparator.getAndefSeparator();
        String separator = Helper.convertHexByteToAsciiString(andefSepByte);
        return separator;
    }

    @Override
    public boolean isAndefUidEnabled() throws STException
    {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public void enableAndefUid(boolean enable) throws STException
    {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    public boolean isAndefCustomMsgEnabled() throws STException
    {
        return mST25TNRegisterAndefConfiguration.isAndefCustomMsgEnabled();
    }

    public void enableAndefCustomMsg(boolean enable) throws STException
    {
        mST25TNRegisterAndefConfiguration.enableAndefCustomMsg(enable);
    }

    public String getAndefCustomMsg() throws STException
    {
        String customMsg = "";
        customMsg += Helper.convertHexValueToReversedAsciiString(mST25TNRegisterAndefCustomPart1.getAndefCustMsg(), 4);
        customMsg += Helper.convertHexValueToReversedAsciiString(mST25TNRegisterAndefCustomPart2.getAndefCustMsg(), 4);
        customMsg += Helper.convertHexValueToReversedAsciiString(mST25TNRegisterAndefCustomPart3.getAndefCustMsg(), 4);
        customMsg += Helper.convertHexValueToReversedAsciiString(mST25TNRegisterAndefCustomPart4AndSeparator.getAndefCustMsg(), 2);

        return customMsg;
    }

    public void setAndefCustomMsg(String string) throws STException
    {
        if (string == null || string.length() != 14)
            throw new STException(STExceptionCode.BAD_PARAMETER);

        String firstFourChars = string.substring(0, 4);
        int msgPart1Value = Helper.convertAsciiStringToReversedHexValue(firstFourChars);
        mST25TNRegisterAndefCustomPart1.setAndefCustMsg(msgPart1Value);

        String secondFourChars = string.substring(4, 8);
        int msgPart2Value = Helper.convertAsciiStringToReversedHexValue(secondFourChars);
        mST25TNRegisterAndefCustomPart2.setAndefCustMsg(msgPart2Value);

        String thirdFourChars = string.substring(8, 12);
        int msgPart3Value = Helper.convertAsciiStringToReversedHexValue(thirdFourChars);
        mST25TNRegisterAndefCustomPart3.setAndefCustMsg(msgPart3Value);

        String lastTwoChars = string.substring(12, 14);
        int msgPart4AndSepValue = Helper.convertAsciiStringToReversedHexValue(lastTwoChars);
        mST25TNRegisterAndefCustomPart4AndSeparator.setAndefCustMsg(msgPart4AndSepValue);
    }

    /**
     * The default A-NDEF custom message is the UID string.
     *
     * @return default UID string
     * @throws STException
     */
    public String getDefaultAndefCustomMsg() throws STException
    {
        return getUidString();
    }

    public boolean isUniqueTapCodeEnabled() throws STException
    {
        return mST25TNRegisterAndefConfiguration.isUniqueTapCodeEnabled();
    }

    public void enableUniqueTapCode(boolean enable) throws STException
    {
        mST25TNRegisterAndefConfiguration.enableUniqueTapCode(enable);
    }

    /**
     * Set the block address of the ANDEF message.
     * Blocks below 4 and the blocks of the system area 1 are rejected.
     */
    public void setAndefBlockAddress(byte block) throws STException
    {
        if (block >= 4 && block < SYSTEM_AREA1_MEMORY_BLOCK_OFFSET || block >= SYSTEM_AREA2_MEMORY_BLOCK_OFFSET)
        {
            mST25TNRegisterAndefConfiguration.setAndefBlock(block);
        }
        else
        {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
    }

    public byte getAndefBlockAddress() throws STException
    {
        return mST25TNRegisterAndefConfiguration.getAndefBlock();
    }

    /**
     * Set the byte offset of the ANDEF message inside its block.
     */
    public void setAndefByteOffsetInsideBlock(byte byteOffset) throws STException
    {
        mST25TNRegisterAndefConfiguration.setAndefByte(byteOffset);
    }

    public byte getAndefByteOffsetInsideBlock() throws STException
    {
        return mST25TNRegisterAndefConfiguration.getAndefByte();
    }

    /**
     * Set the start address for the ANDEF message inside the Type 2 Tag Area.
     * ANDEF address is expressed as a block address and a byte offset inside this block.
     * The address set must be inside a TLVs area, any other case would have no meaning.
     *
     * @param startAddressInBytes the start address of the ANDEF message inside the Type 2 Tag Area.
     * @throws STException
     */
    @Override
    public void setAndefStartAddressInBytes(int startAddressInBytes) throws STException
    {
        int blockSizeInBytes = getBlockSizeInBytes();

        int blockAddress = startAddressInBytes / blockSizeInBytes;
        int byteOffsetInsideBlock = startAddressInBytes % blockSizeInBytes;

        setAndefBlockAddress((byte) blockAddress);
        setAndefByteOffsetInsideBlock((byte) byteOffsetInsideBlock);
    }

    /**
     * @return the start address of the ANDEF message inside the Type 2 Tag Area (address is in bytes).
     * @throws STException
     */
    @Override
    public int getAndefStartAddressInBytes() throws STException
    {
        int blockSizeInBytes = getBlockSizeInBytes();

        int blockAddress = getAndefBlockAddress();
        int byteOffsetInsideBlock = getAndefByteOffsetInsideBlock();
        int andefAddress = blockAddress * blockSizeInBytes + byteOffsetInsideBlock;
        return andefAddress;
    }

    /**
     * @return the register to manage the product identification fields.
     */
    public ST25TNRegisterProductIdentification getProductIdentificationRegister() throws STException
    {
        return mST25TNRegisterProductIdentification;
    }

    /**
     * @return the register used to manage the A-NDEF related fields.
     */
    public ST25TNRegisterAndefConfiguration getAndefConfigurationRegister() throws STException
    {
        return mST25TNRegisterAndefConfiguration;
    }

    @Override
    public List<STRegister> getRegisterList()
    {
        return new ArrayList<STRegister>(mST25TNRegisterMap.values());
    }

    @Override
    public List<STRegister> getDynamicRegisterList()
    {
        return Collections.emptyList();
    }

    @Override
    public STRegister getRegister(int reg)
    {
        return mST25TNRegisterMap.get(reg);
    }

    /**
     * Invalidate the cached register values. Current register values are re-read from the tag.
     *
     * @throws STException exceptions gathered from getRegisterValue().
     */
    public void refreshRegistersStatus() throws STException
    {
        for (Map.Entry<Integer, STRegister> entry : mST25TNRegisterMap.entrySet())
        {
            entry.getValue().invalidateCache();
            entry.getValue().getRegisterValue();
        }
    }

    /**
     * Set Kill Password (but do not lock it).
     *
     * @param password password
     * @throws STException invalid password or communication error.
     */
    public void setKillPassword(byte[] password) throws STException
    {
        // sanity check.
        if (password == null || password.length != 4)
            throw new STException(STExceptionCode.BAD_PARAMETER);

        writeBlocks(KILL_PASSWORD_BLOCK_ADDRESS, password);
    }

    /**
     * Lock the Kill Password from being updated.
     *
     * @throws STException communication error.
     */
    public void lockKillPassword() throws STException
    {
        lock(ST25TNLocks.BLOCK_2FH_KILL_PASSWORD);
    }

    /**
     * Kill the tag by writing the password in the kill keyhole block.
     *
     * @param password current kill password.
     * @throws STException
     */
    public void kill(byte[] password) throws STException
    {
        // sanity check.
        if (password == null || password.length != 4)
            throw new STException(STExceptionCode.BAD_PARAMETER);

        writeBlocks(KILL_KEYHOLE_BLOCK_ADDRESS, password);
    }

    /**
     * Lock the key-hole from future use.
     *
     * @throws STException
     */
    public void lockKill() throws STException
    {
        lock(ST25TNLocks.BLOCK_30H_KILL_KEYHOLE);
    }

    public byte getStatLock0() throws STException
    {
        return mST25TNRegisterSysBlockAndStaticLocks.getStatLock0();
    }

    public byte getStatLock1() throws STException
    {
        return mST25TNRegisterSysBlockAndStaticLocks.getStatLock1();
    }

    public byte getDynLock0() throws STException
    {
        return mST25TNRegisterDynAndSysLocks.getDynLock0();
    }

    public byte getDynLock1() throws STException
    {
        return mST25TNRegisterDynAndSysLocks.getDynLock1();
    }

    public byte getDynLock2() throws STException
    {
        return mST25TNRegisterDynAndSysLocks.getDynLock2();
    }

    public byte getSysLock() throws STException
    {
        return mST25TNRegisterDynAndSysLocks.getSysLock();
    }

    /**
     * Lock a memory area by setting the matching static, dynamic or system lock bit.
     *
     * @param objectToLock ENUM which identifies the memory area to lock.
     * @throws STException invalid parameter, or exception raised by the communication layer.
     */
    public void lock(ST25TNLocks objectToLock) throws STException
    {
        switch (objectToLock)
        {
            case BLOCK_02H_EXTENDED_LOCK0:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 0);
                break;
            case BLOCK_02H_EXTENDED_LOCK1:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 1);
                break;
            case BLOCK_02H_EXTENDED_LOCK2:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 2);
                break;
            case BLOCK_03H_CC_FILE:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 3);
                break;
            case BLOCK_04H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 4);
                break;
            case BLOCK_05H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 5);
                break;
            case BLOCK_06H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 6);
                break;
            case BLOCK_07H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_0", 7);
                break;
            case BLOCK_08H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 0);
                break;
            case BLOCK_09H:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 1);
                break;
            case BLOCK_0AH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 2);
                break;
            case BLOCK_0BH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 3);
                break;
            case BLOCK_0CH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 4);
                break;
            case BLOCK_0DH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 5);
                break;
            case BLOCK_0EH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 6);
                break;
            case BLOCK_0FH:
                mST25TNRegisterSysBlockAndStaticLocks.setLockBit("STATLOCK_1", 7);
                break;
            case BLOCKS_10H_TO_11H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 0);
                break;
            case BLOCKS_12H_TO_13H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 1);
                break;
            case BLOCKS_14H_TO_15H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 2);
                break;
            case BLOCKS_16H_TO_17H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 3);
                break;
            case BLOCKS_18H_TO_19H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 4);
                break;
            case BLOCKS_1AH_TO_1BH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 5);
                break;
            case BLOCKS_1CH_TO_1DH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 6);
                break;
            case BLOCKS_1EH_TO_1FH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_0", 7);
                break;
            case BLOCKS_20H_TO_21H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 0);
                break;
            case BLOCKS_22H_TO_23H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 1);
                break;
            case BLOCKS_24H_TO_25H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 2);
                break;
            case BLOCKS_26H_TO_27H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 3);
                break;
            case BLOCKS_28H_TO_29H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 4);
                break;
            case BLOCKS_2AH_TO_2BH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_1", 5);
                break;
            case BLOCK_2CH_DYNLOCK_SYSLOCK:
                mST25TNRegisterDynAndSysLocks.setLockBit("SYSLOCK", 0);
                break;
            case BLOCK_2DH_PRODUCT_IDENTIFICATION:
                mST25TNRegisterDynAndSysLocks.setLockBit("SYSLOCK", 1);
                break;
            case BLOCK_2EH_ANDEF_CFG:
                mST25TNRegisterDynAndSysLocks.setLockBit("SYSLOCK", 2);
                break;
            case BLOCK_2FH_KILL_PASSWORD:
                mST25TNRegisterDynAndSysLocks.setLockBit("SYSLOCK", 3);
                break;
            case BLOCK_30H_KILL_KEYHOLE:
                mST25TNRegisterDynAndSysLocks.setLockBit("SYSLOCK", 4);
                break;
            case BLOCKS_34H_TO_35H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 2);
                break;
            case BLOCKS_36H_TO_37H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 3);
                break;
            case BLOCKS_38H_TO_39H:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 4);
                break;
            case BLOCKS_3AH_TO_3BH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 5);
                break;
            case BLOCKS_3CH_TO_3DH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 6);
                break;
            case BLOCKS_3EH_TO_3FH:
                mST25TNRegisterDynAndSysLocks.setLockBit("DYNLOCK_2", 7);
                break;
            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }
    }

    /**
     * Check if a memory area is locked.
     *
     * @param objectToLock ENUM which identifies the memory area to check.
     * @return true if the memory area is locked, false otherwise.
     * @throws STException invalid parameter, or exception raised by the communication layer.
     */
    public boolean isLocked(ST25TNLocks objectToLock) throws STException
    {
        boolean lockIsSet = false;
        switch (objectToLock)
        {
            case BLOCK_02H_EXTENDED_LOCK0:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 0);
                break;
            case BLOCK_02H_EXTENDED_LOCK1:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 1);
                break;
            case BLOCK_02H_EXTENDED_LOCK2:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 2);
                break;
            case BLOCK_03H_CC_FILE:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 3);
                break;
            case BLOCK_04H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 4);
                break;
            case BLOCK_05H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 5);
                break;
            case BLOCK_06H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 6);
                break;
            case BLOCK_07H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_0", 7);
                break;
            case BLOCK_08H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 0);
                break;
            case BLOCK_09H:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 1);
                break;
            case BLOCK_0AH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 2);
                break;
            case BLOCK_0BH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 3);
                break;
            case BLOCK_0CH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 4);
                break;
            case BLOCK_0DH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 5);
                break;
            case BLOCK_0EH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 6);
                break;
            case BLOCK_0FH:
                lockIsSet = mST25TNRegisterSysBlockAndStaticLocks.isLockBitSet("STATLOCK_1", 7);
                break;
            case BLOCKS_10H_TO_11H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 0);
                break;
            case BLOCKS_12H_TO_13H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 1);
                break;
            case BLOCKS_14H_TO_15H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 2);
                break;
            case BLOCKS_16H_TO_17H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 3);
                break;
            case BLOCKS_18H_TO_19H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 4);
                break;
            case BLOCKS_1AH_TO_1BH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 5);
                break;
            case BLOCKS_1CH_TO_1DH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 6);
                break;
            case BLOCKS_1EH_TO_1FH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_0", 7);
                break;
            case BLOCKS_20H_TO_21H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 0);
                break;
            case BLOCKS_22H_TO_23H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 1);
                break;
            case BLOCKS_24H_TO_25H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 2);
                break;
            case BLOCKS_26H_TO_27H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 3);
                break;
            case BLOCKS_28H_TO_29H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 4);
                break;
            case BLOCKS_2AH_TO_2BH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_1", 5);
                break;
            case BLOCK_2CH_DYNLOCK_SYSLOCK:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("SYSLOCK", 0);
                break;
            case BLOCK_2DH_PRODUCT_IDENTIFICATION:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("SYSLOCK", 1);
                break;
            case BLOCK_2EH_ANDEF_CFG:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("SYSLOCK", 2);
                break;
            case BLOCK_2FH_KILL_PASSWORD:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("SYSLOCK", 3);
                break;
            case BLOCK_30H_KILL_KEYHOLE:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("SYSLOCK", 4);
                break;
            case BLOCKS_34H_TO_35H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 2);
                break;
            case BLOCKS_36H_TO_37H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 3);
                break;
            case BLOCKS_38H_TO_39H:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 4);
                break;
            case BLOCKS_3AH_TO_3BH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 5);
                break;
            case BLOCKS_3CH_TO_3DH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 6);
                break;
            case BLOCKS_3EH_TO_3FH:
                lockIsSet = mST25TNRegisterDynAndSysLocks.isLockBitSet("DYNLOCK_2", 7);
                break;
            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }
        return (lockIsSet);
    }

    /** GET T2T AREA SIZE FROM MEMORY CONFIGURATION **/

    /**
     * Get the total size of the Type 2 Tag Area, that is, containing the TLV blocks + other memory blocks
     * depending on the memory configuration.
     * Note that this method works only for ST25TNxxx tags.
     *
     * @param memoryConfiguration the memory configuration.
     * @return the total size of the Type 2 Tag Area, that is, containing the TLV blocks + other memory blocks
     */
    public int getT2TAreaSizeFromMemoryConfiguration(ST25TNMemoryConfiguration memoryConfiguration) throws STException
    {
        int nbrMemoryBytes;

        switch (memoryConfiguration)
        {
            case TLVS_AREA_64_BYTES:
                nbrMemoryBytes = 64;
                break;

            case TLVS_AREA_160_BYTES:
            case INVALID_MEMORY_CONFIGURATION:
                nbrMemoryBytes = 160;
                break;

            case EXTENDED_TLVS_AREA_192_BYTES:
                nbrMemoryBytes = 224;
                break;

            case EXTENDED_TLVS_AREA_208_BYTES:
                nbrMemoryBytes = 240;
                break;

            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        return nbrMemoryBytes;
    }

    /**
     * Get the size of the TLV area, depending on the memory configuration.
     * Note that this method works only for ST25TNxxx tags.
     *
     * @param memoryConfiguration the memory configuration.
     * @return the size of the TLV area, depending on the memory configuration.
     * @throws STException
     */
    public int getTlvsAreaSizeFromMemoryConfiguration(ST25TNMemoryConfiguration memoryConfiguration) throws STException
    {
        int nbrMemoryBytes;

        switch (memoryConfiguration)
        {
            case TLVS_AREA_64_BYTES:
                nbrMemoryBytes = 64;
                break;

            case TLVS_AREA_160_BYTES:
            case INVALID_MEMORY_CONFIGURATION:
                nbrMemoryBytes = 160;
                break;

            case EXTENDED_TLVS_AREA_192_BYTES:
                nbrMemoryBytes = 192;
                break;

            case EXTENDED_TLVS_AREA_208_BYTES:
                nbrMemoryBytes = 208;
                break;

            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        return nbrMemoryBytes;
    }

    /** GET/SET MEMORY CONFIGURATION **/

    /**
     * @return the current memory configuration.
     */
    public ST25TNMemoryConfiguration getMemoryConfiguration()
    {
        return mCurrentST25TNMemoryConfiguration;
    }

    /**
     * Set the memory configuration.
     * The T2T area size can only be increased. The CC File is updated, then the TLVs are
     * updated for the new memory configuration.
     *
     * @param memoryConfiguration new memory configuration.
     * @throws STException In case of invalid memory configurations or communication error.
     */
    public void setMemoryConfiguration(ST25TNMemoryConfiguration memoryConfiguration) throws STException
    {
        if (isST25TN512())
            throw new STException(STExceptionCode.NOT_SUPPORTED);

        if (memoryConfiguration == ST25TNMemoryConfiguration.TLVS_AREA_64_BYTES)
            // can't switch to the TLVS_AREA_64_BYTES configuration as it is only available for ST25TN512
            throw new STException(STExceptionCode.BAD_PARAMETER);

        int initialT2TAreaSize = getT2TAreaSizeFromMemoryConfiguration(mCurrentST25TNMemoryConfiguration);
        int finalT2TAreaSize = getT2TAreaSizeFromMemoryConfiguration(memoryConfiguration);

        // sanity check
        if (finalT2TAreaSize < initialT2TAreaSize)
            // can't switch to a new version where the memory is lower than the initial
            throw new STException(STExceptionCode.BAD_PARAMETER);

        // change the memory configuration only if it differs from the current configuration
        if (finalT2TAreaSize == initialT2TAreaSize)
            return;

        // Then, write byte 2 of CC File with the final T2T area size divided by 8
        byte[] ccFile = mCCFile.read();
        ccFile[2] = (byte) (0xFF & (finalT2TAreaSize / 8));
        mCCFile.write(ccFile);

        this.mCurrentST25TNMemoryConfiguration = memoryConfiguration;
        STLog.w("Memory Configuration changed: " + memoryConfiguration);

        // Update TLV
        this.setTLVForCurrentMemoryConfiguration();

        computeT2TAreaSizeInBytes();
        computeTlvsAreaSizeInBytes();
    }

    /**
     * Update the TLVs for the current memory configuration, only if they differ from the expected ones.
     * When they are rewritten, the A-NDEF custom message and the unique tap code are disabled.
     * Nothing is done for the TLVS_AREA_160_BYTES and INVALID_MEMORY_CONFIGURATION configurations.
     *
     * @throws STException in case of I/O errors.
     */
    public void setTLVForCurrentMemoryConfiguration() throws STException
    {
        switch (mCurrentST25TNMemoryConfiguration)
        {
            case TLVS_AREA_64_BYTES:
                byte[] expectedTlvs = computeTlvsForST25TN512(true);
                if (!Arrays.equals(expectedTlvs, this.getCurrentTlvs()))
                {
                    this.writeBytes(T2T_AREA_FIRST_BYTE_ADDRESS, expectedTlvs);
                    mCache.remove(mNdefMsg);
                    enableAndefCustomMsg(false);
                    enableUniqueTapCode(false);
                }

                break;

            case TLVS_AREA_160_BYTES:
            case INVALID_MEMORY_CONFIGURATION:
                // nothing to do.
                break;

            case EXTENDED_TLVS_AREA_192_BYTES:
            case EXTENDED_TLVS_AREA_208_BYTES:

                // Must write the TLV block
                byte[] expectedExtendedTlvs;
                if (mCurrentST25TNMemoryConfiguration == ST25TNMemoryConfiguration.EXTENDED_TLVS_AREA_192_BYTES)
                {
                    expectedExtendedTlvs = computeTlvsForST25TN01KExtendedMode1(true);
                }
                else
                {
                    expectedExtendedTlvs = computeTlvsForST25TN01KExtendedMode2(true);
                }

                if (!Arrays.equals(expectedExtendedTlvs, this.getCurrentTlvs()))
                {
                    this.writeBytes(T2T_AREA_FIRST_BYTE_ADDRESS, expectedExtendedTlvs);
                    mCache.remove(mNdefMsg);
                    enableAndefCustomMsg(false);
                    enableUniqueTapCode(false);
                }

                break;

            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }
    }

    /**
     * Check that the current TLVs fulfill mandatory properties for the given memory configuration.
     *
     * @return {@code true} if the TLVs are correct, {@code false} otherwise.
     * @throws STException error from the communication layer.
     */
    public boolean areTlvsCorrectForCurrentMemoryConfiguration() throws STException
    {
        switch (mCurrentST25TNMemoryConfiguration)
        {
            // tests depending on the memory configuration
            case TLVS_AREA_64_BYTES:
            case EXTENDED_TLVS_AREA_192_BYTES:
            case EXTENDED_TLVS_AREA_208_BYTES:
                byte[] mandatoryTlvs = computeMandatoryTlvsForCurrentMemoryConfiguration();
                byte[] currentTlvs = getCurrentTlvs();
                if (mandatoryTlvs != null && mandatoryTlvs.length > 0)
                {
                    if (currentTlvs == null || currentTlvs.length < mandatoryTlvs.length)
                        return false;

                    for (int i = 0; i < mandatoryTlvs.length; i++)
                    {
                        if (currentTlvs[i] != mandatoryTlvs[i])
                            return false;
                    }
                }

                break;

            case TLVS_AREA_160_BYTES:
                // nothing to do.
                break;

            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        return true;
    }

    /**
     * Compute mandatory TLVs depending on the memory configuration.
     *
     * @return the mandatory TLVs for the given memory configuration.
     * null is returned if no mandatory TLVs are required.
     * @throws STException error from the communication layer.
     */
    public byte[] computeMandatoryTlvsForCurrentMemoryConfiguration() throws STException
    {
        byte[] tlv = null;
        switch (mCurrentST25TNMemoryConfiguration)
        {
            case TLVS_AREA_64_BYTES:
                tlv = computeTlvsForST25TN512(false);
                break;
            case TLVS_AREA_160_BYTES:
                break;
            case EXTENDED_TLVS_AREA_192_BYTES:
                tlv = computeTlvsForST25TN01KExtendedMode1(false);
                break;

            case EXTENDED_TLVS_AREA_208_BYTES:
                tlv = computeTlvsForST25TN01KExtendedMode2(false);
                break;

            default:
                throw new STException(STExceptionCode.BAD_PARAMETER);
        }

        return tlv;
    }

    /**
     * Compute the TLVs for an ST25TN512 tag.
     *
     * @param withNdefMessage set to {@code true} to add the A-NDEF NDEF TLV to the result. {@code false} otherwise.
     * @return the computed TLVs.
     */
    public byte[] computeTlvsForST25TN512(boolean withNdefMessage)
    {
        byte[] tlvs = new byte[0];

        if (withNdefMessage)
        {
            ///////////////////////////////
            // 2. reserved TLV
            byte[] reservedTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, reservedTlv);

            ///////////////////////////////
            // 3. NDEF TLV
            byte[] ndefTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, ndefTlv);
        }

        return tlvs;
    }

    /**
     * Compute the TLVs for an ST25TN01K tag, mode 1 (192 Bytes).
     *
     * @param withNdefMessage set to {@code true} to add the A-NDEF NDEF TLV to the result. {@code false} otherwise.
     * @return the computed TLVs.
     */
    public byte[] computeTlvsForST25TN01KExtendedMode1(boolean withNdefMessage) throws STException
    {
        ///////////////////////////////
        // 1. LOCK_CTRL_TLV
        byte[] tlvs = Helper.concatenateByteArrays(new byte[]{}, new byte[]{});

        if (withNdefMessage)
        {
            ///////////////////////////////
            // 2. reserved TLV
            byte[] reservedTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, reservedTlv);

            ///////////////////////////////
            // 3. NDEF TLV
            byte[] ndefTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, ndefTlv);
        }

        return tlvs;
    }

    /**
     * Compute the TLVs for an ST25TN01K tag, mode 2 (208 Bytes).
     *
     * @param withNdefMessage set to {@code true} to add the A-NDEF NDEF TLV to the result. {@code false} otherwise.
     * @return the computed TLVs.
     */
    public byte[] computeTlvsForST25TN01KExtendedMode2(boolean withNdefMessage) throws STException
    {
        ///////////////////////////////
        // 1. LOCK_CTRL_TLV
        byte[] tlvs = Helper.concatenateByteArrays(new byte[]{}, new byte[]{});

        if (withNdefMessage)
        {
            ///////////////////////////////
            // 2. reserved TLV
            byte[] reservedTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, reservedTlv);

            ///////////////////////////////
            // 3. NDEF TLV
            byte[] ndefTlv = new byte[]{};
            tlvs = Helper.concatenateByteArrays(tlvs, ndefTlv);
        }

        return tlvs;
    }

    /**
     * @return true if tag is an ST25TN512, false otherwise.
     */
    public boolean isST25TN512()
    {
        return (this.mProductCode == 0x9091);
    }

}
