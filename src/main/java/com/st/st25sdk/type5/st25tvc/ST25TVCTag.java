/*
 * Drives one ST25TVC tag through ISO 15693 custom commands. It builds a set of configuration
 * register objects keyed by feature and parameter ID and adds them to the tag's cache, then
 * answers area, password, privacy, lock, tamper-detect and ANDEF queries by reading or writing
 * those registers. Password commands share one random number: each scrambling step fetches a fresh
 * two-byte value from the tag, XORs it into the password and stores it for writePassword to reuse.
 * Writes to registers with an attached listener reach ConfigurationChangeListener objects through
 * configurationHasChanged. ANDEF URI writes pad the URI, compute the placeholder address, update
 * the ANDEF position registers, then write the NDEF message.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.AugmentedNdefInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.RegisterInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.SignatureInterface;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.UntraceableModeInterface;
import com.st.st25sdk.command.ANdefType5Command;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.command.Iso15693CustomKillCommandInterface;
import com.st.st25sdk.command.Type5MemoryCommand;
import com.st.st25sdk.ndef.NDEFMsg;
import com.st.st25sdk.ndef.NdefRecordFactory;
import com.st.st25sdk.ndef.UriRecord;
import com.st.st25sdk.type5.STType5MultiAreaTag;
import com.st.st25sdk.type5.STType5PasswordInterface;
import com.st.st25sdk.type5.SysFileType5Extended;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * ST25TVC class implements the ST25TVC custom commands and structures definition.
 */
public class ST25TVCTag extends STType5MultiAreaTag implements MultiAreaInterface, STType5PasswordInterface,
        Iso15693CustomKillCommandInterface, UntraceableModeInterface, SignatureInterface, RegisterInterface,
        AugmentedNdefInterface {
    /**
     * Password IDs run from 0 to 3, the same range isPasswordNumberValid accepts; the kill
     * password shares ID 0 with the configuration password.
     */
    public static final int ST25TVC_NUMBER_OF_PASSWORDS = 4;
    public static final int ST25TVC_CONFIGURATION_PASSWORD_ID = 0;
    public static final int ST25TVC_AREA1_PASSWORD_ID = 1;
    public static final int ST25TVC_AREA2_PASSWORD_ID = 2;
    public static final int ST25TVC_UNTRACEABLE_MODE_PASSWORD_ID = 3;
    public static final int ST25TVC_KILL_PASSWORD_ID = 0;

    /**
     * readConfig and writeConfig accept feature IDs below this bound plus 0xFE and 0xFF, so 0 to 8
     * pass and 9 to 0xFD are rejected.
     */
    private static final int ST25TVC_MAX_FEATURE_ID = 9;


    public static final int ST25TVC_REGISTER_UNIQUE_TAP_CODE_READ_LENGTH = 3;

    /**
     * Feature IDs
     */
    public static final int ST25TVC_FID_REGISTER_RW_PROTECTION_A1 = 0x00;
    public static final int ST25TVC_FID_REGISTER_RW_PROTECTION_A2 = 0x01;
    public static final int ST25TVC_FID_REGISTER_UNIQUE_TAP_CODE = 0x02;
    public static final int ST25TVC_FID_REGISTER_TAMPER_DETECT = 0x03;
    public static final int ST25TVC_FID_REGISTER_ANDEF = 0x04;
    public static final int ST25TVC_FID_REGISTER_PRIVACY = 0x05;
    public static final int ST25TVC_FID_REGISTER_SIGNATURE_KEYID = 0x06;
    public static final int ST25TVC_FID_REGISTER_AFI = 0x08;
    public static final int ST25TVC_FID_REGISTER_LOCK = 0xFF;
    public static final int ST25TVC_FID_REGISTER_REV_NUMBER = 0xFE;


    /**
     * RW Protection A1
     */
    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A1_END = 0x01;
    /**
     * Parameter IDs
     */
    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A1_CONFIGURATION = 0x00;
    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A2_CONFIGURATION = 0x00;
    public static final int ST25TVC_PID_REGISTER_UNIQUE_TAP_CODE_ENABLE = 0x00;
    public static final int ST25TVC_PID_REGISTER_UNIQUE_TAP_CODE_VALUE = 0x01;
    public static final int ST25TVC_PID_REGISTER_AFI_PROT = 0x00;
    public static final int ST25TVC_PID_REGISTER_ANDEF_ENABLE = 0x00;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CONFIG = 0x01;
    public static final int ST25TVC_PID_REGISTER_ANDEF_SEPARATOR = 0x02;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CUSTOM_LSB = 0x03;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CUSTOM_MSB = 0x04;
    public static final int ST25TVC_PID_REGISTER_KEYID_VALUE = 0x00;
    public static final int ST25TVC_PID_REGISTER_LOCK_CONFIG = 0x00;
    public static final int ST25TVC_PID_REGISTER_PRIVACY_CONFIGURATION = 0x00;
    public static final int ST25TVC_PID_REGISTER_UUID = 0x01;
    public static final int ST25TVC_PID_REGISTER_REV_NUMBER_CONFIGURATION = 0x00;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_STATUS = 0x06;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_EVENT_UPDATE_ENABLE = 0x00;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_OPEN_MSG = 0x05;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SHORT_MSG = 0x04;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_RESEAL_MSG = 0x03;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_UNSEAL_MSG = 0x02;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SEAL_MSG = 0x01;


    /**
     * Registers
     */
    private ST25TVCRegisterArea1Protection mRegisterArea1Protection;
    private ST25TVCRegisterArea1EndBlock mRegisterArea1EndBlock;
    private ST25TVCRegisterArea2Protection mRegisterArea2Protection;
    private ST25TVCRegisterUniqueTapCodeEnable mRegisterUniqueTapCodeEnable;
    private ST25TVCRegisterUniqueTapCodeValue mRegisterUniqueTapCodeValue;
    private ST25TVCRegisterAfiProtection mRegisterAfiProtection;
    private ST25TVCRegisterAndefEnable mRegisterAndefEnable;
    private ST25TVCRegisterAndefConfiguration mRegisterAndefConfiguration;
    private ST25TVCRegisterAndefSeparatorConfiguration mRegisterAndefSeparator;
    private ST25TVCRegisterAndefCustom mRegisterAndefCustomMsb;
    private ST25TVCRegisterAndefCustom mRegisterAndefCustomLsb;
    private ST25TVCRegisterPrivacyConfiguration mRegisterPrivacyConfiguration;
    private ST25TVCRegisterLockConfiguration mRegisterLockConfiguration;
    private ST25TVCRegisterRevisionNumber mRegisterRevNumber;
    private ST25TVCRegisterKeyId mRegisterKeyId;
    private ST25TVCRegisterTamperDetectEventUpdateEnable mRegisterTdEventUpdateEnable;
    private ST25TVCRegisterTamperDetectOpenMsgConfiguration mRegisterTdOpenMsgConfiguration;
    private ST25TVCRegisterTamperDetectResealMsgConfiguration mRegisterTdResealMsgConfiguration;
    private ST25TVCRegisterTamperDetectUnsealMsgConfiguration mRegisterTdUnsealMsgConfiguration;
    private ST25TVCRegisterTamperDetectSealMsgConfiguration mRegisterTdSealMsgConfiguration;
    private ST25TVCRegisterTamperDetectShortMsgConfiguration mRegisterTdShortMsgConfiguration;
    private ST25TVCRegisterTamperDetectStatus mRegisterTdStatus;
    /**
     * Keyed by (feature ID << 8) + parameter ID, so TreeMap iteration and getRegisterList both run
     * in ascending feature, then parameter order. It stays null when the constructor is told not
     * to init registers.
     */
    private TreeMap<Integer, STRegister> mST25TvcRegisterMap;
    /**
     * Set only by checkTamperDetectStatus. It decides whether the tamper registers enter the map,
     * and it gates the tamper-detect ANDEF query and the event-update query.
     */
    private boolean mIsTamperDetectSupported = false;
    /**
     * True once a probe has reached a verdict, either success or ISO15693_BLOCK_NOT_AVAILABLE; any
     * other error leaves it false so that isTamperDetectSupported probes again.
     */
    private boolean mIsTamperDetectStatusAvailable = false;

    protected Type5MemoryCommand mType5MemoryCommands;
    /**
     * Holds the last two-byte random number fetched for password scrambling. writePassword reuses
     * it instead of fetching a new one, so it is null until a scrambling call such as
     * presentPassword has run.
     */
    private byte[] mRandomNumber;

    /**
     * Notified in insertion order by notifyListeners; a listener added twice is kept twice and
     * called once per entry.
     */
    protected List<ConfigurationChangeListener> mListenerList = new ArrayList<>();

    /**
     * Performs the actual ANDEF message write requested by writeAndefMessage.
     */
    protected ANdefType5Command mANdefCmd;

    /**
     * Creates the command objects and registers the extended system file in the cache. When
     * initRegisters is true, it also builds the register map and the area list and lets a
     * multiple-block read cover the whole memory. With initRegisters false, the register map stays
     * null and no register object is created here.
     */
    public ST25TVCTag(RFReaderInterface iReader, byte[] uid, boolean initRegisters) throws STException {
        super(iReader, uid);
        mName = "ST25TVC";
        mTypeDescription = NFCTag.NFC_RFID_TAG;

        mANdefCmd = new ANdefType5Command(iReader, uid);

        mType5MemoryCommands = new Type5MemoryCommand(iReader, uid, 4);

        mSysFile = new SysFileType5Extended(mIso15693CustomCommand);
        mCache.add(mSysFile);

        // Registers are created before initAreaList; this class's area queries, such as
        // getNumberOfAreas, read mRegisterArea1EndBlock.
        if (initRegisters) {
            mST25TvcRegisterMap = new TreeMap<>();
            initStaticRegisters(mIso15693CustomCommand);
            initAreaList();
            // Allows one read-multiple-blocks request to span every block of the tag.
            setMaxReadMultipleBlocksReturned(getNumberOfBlocks());
        }
    }

    /**
     * Shorthand that always initializes the registers.
     */
    public ST25TVCTag(RFReaderInterface iReader, byte[] iUid) throws STException {
        this(iReader, iUid, true);
    }

    /**
     * Returns an immutable empty list, so no extra feature is declared for this tag.
     */
    public static List<String> getSt25tvcExtraFeatureList() {
        return Collections.emptyList();
    }

    /**
     * Creates every register object over the given custom command and wires configuration
     * listeners on the configuration registers. It probes tamper-detect support and only then
     * fills the map, so the probe result decides whether the seven tamper registers are included.
     * Every mapped register is then added to the cache.
     */
    private void initStaticRegisters(Iso15693CustomCommand command) {
        mRegisterArea1Protection = ST25TVCRegisterArea1Protection.newInstance(command);
        mRegisterArea1Protection.addRegisterListener(this::configurationHasChanged);
        mRegisterArea1EndBlock = ST25TVCRegisterArea1EndBlock.newInstance(command);
        // A new area 1 end changes the area layout, so the cached value is dropped and the area
        // list rebuilt before listeners are told.
        mRegisterArea1EndBlock.addRegisterListener(() -> {
            mRegisterArea1EndBlock.invalidateCache();
            initAreaList();
            configurationHasChanged();
        });
        mRegisterArea2Protection = ST25TVCRegisterArea2Protection.newInstance(command);
        mRegisterArea2Protection.addRegisterListener(this::configurationHasChanged);

        // Unique Tap Code
        mRegisterUniqueTapCodeEnable = ST25TVCRegisterUniqueTapCodeEnable.newInstance(command);
        mRegisterUniqueTapCodeEnable.addRegisterListener(this::configurationHasChanged);
        mRegisterAfiProtection = ST25TVCRegisterAfiProtection.newInstance(command);
        mRegisterAfiProtection.addRegisterListener(this::configurationHasChanged);

        // ANDEF registers
        mRegisterAndefEnable = ST25TVCRegisterAndefEnable.newInstance(command);
        mRegisterAndefEnable.addRegisterListener(this::configurationHasChanged);
        mRegisterAndefConfiguration = ST25TVCRegisterAndefConfiguration.newInstance(command);
        mRegisterAndefConfiguration.addRegisterListener(this::configurationHasChanged);
        mRegisterAndefSeparator = ST25TVCRegisterAndefSeparatorConfiguration.newInstance(command);
        mRegisterAndefSeparator.addRegisterListener(this::configurationHasChanged);
        mRegisterAndefCustomMsb = ST25TVCRegisterAndefCustom.newInstance(command, ST25TVC_PID_REGISTER_ANDEF_CUSTOM_MSB);
        mRegisterAndefCustomMsb.addRegisterListener(this::configurationHasChanged);
        mRegisterAndefCustomLsb = ST25TVCRegisterAndefCustom.newInstance(command, ST25TVC_PID_REGISTER_ANDEF_CUSTOM_LSB);
        mRegisterAndefCustomLsb.addRegisterListener(this::configurationHasChanged);

        mRegisterPrivacyConfiguration = ST25TVCRegisterPrivacyConfiguration.newInstance(command);
        mRegisterPrivacyConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterLockConfiguration = ST25TVCRegisterLockConfiguration.newInstance(command);
        mRegisterLockConfiguration.addRegisterListener(this::configurationHasChanged);

        // No configuration listener is attached to the tap code value, revision number, key ID and
        // tamper status registers.
        mRegisterUniqueTapCodeValue = ST25TVCRegisterUniqueTapCodeValue.newInstance(command);

        //Revision Number
        mRegisterRevNumber = ST25TVCRegisterRevisionNumber.newInstance(command);

        //KeyId
        mRegisterKeyId = ST25TVCRegisterKeyId.newInstance(command);

        // Tamper Detect configuration Registers
        mRegisterTdEventUpdateEnable = ST25TVCRegisterTamperDetectEventUpdateEnable.newInstance(command);
        mRegisterTdEventUpdateEnable.addRegisterListener(this::configurationHasChanged);

        mRegisterTdOpenMsgConfiguration = ST25TVCRegisterTamperDetectOpenMsgConfiguration.newInstance(command);
        mRegisterTdOpenMsgConfiguration.addRegisterListener(this::configurationHasChanged);
        mRegisterTdShortMsgConfiguration = ST25TVCRegisterTamperDetectShortMsgConfiguration.newInstance(command);
        mRegisterTdShortMsgConfiguration.addRegisterListener(this::configurationHasChanged);
        mRegisterTdResealMsgConfiguration = ST25TVCRegisterTamperDetectResealMsgConfiguration.newInstance(command);
        mRegisterTdResealMsgConfiguration.addRegisterListener(this::configurationHasChanged);
        mRegisterTdUnsealMsgConfiguration = ST25TVCRegisterTamperDetectUnsealMsgConfiguration.newInstance(command);
        mRegisterTdUnsealMsgConfiguration.addRegisterListener(this::configurationHasChanged);
        mRegisterTdSealMsgConfiguration = ST25TVCRegisterTamperDetectSealMsgConfiguration.newInstance(command);
        mRegisterTdSealMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        // Tamper Detect Status Register
        mRegisterTdStatus = ST25TVCRegisterTamperDetectStatus.newInstance(command);
        // Runs before the map is filled. If the probe fails with an error other than
        // ISO15693_BLOCK_NOT_AVAILABLE, mIsTamperDetectSupported stays false, and the tamper
        // registers stay out of the map even if a later isTamperDetectSupported call succeeds.
        checkTamperDetectStatus();

        // Map key is (feature id << 8) + parameter id
        mST25TvcRegisterMap.put(0x0000, mRegisterArea1Protection);
        mST25TvcRegisterMap.put(0x0001, mRegisterArea1EndBlock);
        mST25TvcRegisterMap.put(0x0100, mRegisterArea2Protection);
        mST25TvcRegisterMap.put(0x0200, mRegisterUniqueTapCodeEnable);
        mST25TvcRegisterMap.put(0x0201, mRegisterUniqueTapCodeValue);
        mST25TvcRegisterMap.put(0x0400, mRegisterAndefEnable);
        mST25TvcRegisterMap.put(0x0401, mRegisterAndefConfiguration);
        mST25TvcRegisterMap.put(0x0402, mRegisterAndefSeparator);
        mST25TvcRegisterMap.put(0x0404, mRegisterAndefCustomMsb);
        mST25TvcRegisterMap.put(0x0403, mRegisterAndefCustomLsb);
        mST25TvcRegisterMap.put(0x0500, mRegisterPrivacyConfiguration);
        mST25TvcRegisterMap.put(0x0600, mRegisterKeyId);
        mST25TvcRegisterMap.put(0x0800, mRegisterAfiProtection);
        mST25TvcRegisterMap.put(0xFE00, mRegisterRevNumber);
        mST25TvcRegisterMap.put(0xFF00, mRegisterLockConfiguration);
        // Example: tamper status is feature 0x03, parameter 0x06, giving key 0x0306;
        // getRegister(3, 6) returns null whenever this block is skipped.
        if (mIsTamperDetectSupported) {
            mST25TvcRegisterMap.put(0x0300, mRegisterTdEventUpdateEnable);
            mST25TvcRegisterMap.put(0x0305, mRegisterTdOpenMsgConfiguration);
            mST25TvcRegisterMap.put(0x0304, mRegisterTdShortMsgConfiguration);
            mST25TvcRegisterMap.put(0x0303, mRegisterTdResealMsgConfiguration);
            mST25TvcRegisterMap.put(0x0302, mRegisterTdUnsealMsgConfiguration);
            mST25TvcRegisterMap.put(0x0301, mRegisterTdSealMsgConfiguration);
            mST25TvcRegisterMap.put(0x0306, mRegisterTdStatus);
        }

        // Entries reach the cache in ascending key order, so area 1 protection (0x0000) is added
        // first and lock configuration (0xFF00) last.
        for(Map.Entry<Integer,STRegister> entry: mST25TvcRegisterMap.entrySet()){
            mCache.add(entry.getValue());
        }
    }

    /**
     * Writes a URI record whose content is followed by one space per character of the current
     * ANDEF string, then points the ANDEF block address and byte offset at the first space. A
     * padded copy is used, so the caller's record is left unpadded. Throws CMD_FAILED when ANDEF
     * is disabled, when the copy or serialization fails, or when the padded content cannot be
     * found in the serialized bytes.
     */
    @Override
    public void writeAndefUri(UriRecord record) throws STException {
        // Read before the enable check, so the ANDEF string length comes from the current register
        // values even when the call later throws.
        int nbrCharForAndefString = getAndefString().length();
        if (!isAndefEnabled() ) {
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }
        UriRecord recordCopy;
        try {
            recordCopy = (UriRecord) NdefRecordFactory.copyRecord(record);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }
        // Example: a 6-character ANDEF string turns content "example.com" into "example.com"
        // followed by 6 spaces.
        char[] fill = new char[nbrCharForAndefString];
        Arrays.fill(fill, ' ');
        String paddingWithSpaces = new String(fill);
        String uriContent = recordCopy.getContent();
        String paddedContent = uriContent + paddingWithSpaces;
        recordCopy.setContent(paddedContent);
            
        NDEFMsg msg = new NDEFMsg();
        msg.addRecord(recordCopy);
        byte[] msgBytes;
        try {
            msgBytes = msg.serialize();
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }
        byte[] ccFile = getExpectedCCFileData();
        int ccFileLength = ccFile.length;
        // Follows the NDEF TLV header: a type byte plus a one-byte length below 255, or a type
        // byte, 0xFF and a two-byte length from 255 on. So a 254-byte message gives 2 and a
        // 255-byte message gives 4.
        int lenLength = msgBytes.length < 255 ? 2 : 4;

        // Finds the padded content in the serialized message, using its bytes in the platform
        // default charset; -1 means it was not found.
        int uriStart = Helper.findSubArrayPosition(msgBytes,paddedContent.getBytes());
        if(uriStart == -1){
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }
        // Byte address of the first separator-space placeholder: CC file bytes, then the NDEF TLV
        // header (2 bytes below 255, else 4), then the record's offset in the message, then the
        // URI content. For example, a 4-byte CC file, a 40-byte message, uriStart 5 and 10 URI
        // chars give 4+2+5+10 = 21, so block 5, offset 1.
        int startAddress = ccFileLength + lenLength + uriStart  + uriContent.length();
        int blockAddress =  startAddress/4;
        int offsetInBlock = startAddress%4;
        // Each ANDEF position register is written only when it differs from the value read back.
        // That value is masked to 0..255 because the getters return a signed byte.
        if(blockAddress != (getAndefBlockAddress()&0xFF)){
            setAndefBlockAddress((byte) blockAddress);
        }
        if(offsetInBlock != (getAndefByteOffsetInsideBlock()&0xFF)){
            setAndefByteOffsetInsideBlock((byte) offsetInBlock);
        }
        // Same position as startAddress but counted without the CC file; in the example above it
        // is 2+5+10 = 17, passed on as the ANDEF end address.
        int uriStartAddress = lenLength + uriStart  + uriContent.length();
        writeAndefMessage(msg, mIso15693Cmd.getFlag(), true, uriStartAddress, nbrCharForAndefString);
        // writeAndefMessage cached a copy of the message as mNdefMsg; it is removed from the cache
        // again here, so the cache no longer holds the written message.
        mCache.remove(mNdefMsg);
    }


    /**
     * Writes msg as an ANDEF message. When initCCFile is true, it first makes sure a valid CC file
     * exists, and it then checks that the CC file plus the TLV fit in the CC memory size. On
     * success, a copy replaces mNdefMsg in the cache. Throws INVALID_DATA_PARAM for a null msg,
     * INVALID_CCFILE when the CC file length is 0, INVALID_NDEF_DATA when the length cannot be
     * computed, and NDEF_MESSAGE_TOO_BIG when the message does not fit.
     */
    private void writeAndefMessage(NDEFMsg msg, byte readParam, boolean initCCFile, int andefEndAddress, int andefDataSeparatorEnd)
            throws STException {

        if (msg == null) {
            throw new STException(STException.STExceptionCode.INVALID_DATA_PARAM);
        } else {
            // An invalid CC file is replaced by an empty one and written to the tag; the cached
            // NDEF message is dropped first, since it no longer matches.
            if (initCCFile && !isCCFileValid()) {
                initEmptyCCFile();
                if (mNdefMsg != null) {
                    mCache.remove(mNdefMsg);
                }
                writeCCFile();
            }

            int ndefAreaSize = getCCFileLength();
            int ccMemorySize = getCCMemorySize();
            // Check CCfile is valid
            if (ndefAreaSize == 0) {
                throw new STException(STException.STExceptionCode.INVALID_CCFILE);
            } else {
                int totalMsgLen;
                try {
                    totalMsgLen = msg.getLength();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
                }

                // The TLV size is a 2-byte header, the message and a 1-byte terminator. For
                // example, a 40-byte message needs 43 bytes, and with a 4-byte CC file the write
                // fails if the CC memory size is below 47.
                int TLVMsgLen = 2 + totalMsgLen + 1;
                if (ndefAreaSize + TLVMsgLen > ccMemorySize) {
                    throw new STException(STException.STExceptionCode.NDEF_MESSAGE_TOO_BIG);
                } else {
                    if (mNdefMsg != null) {
                        mCache.remove(mNdefMsg);
                    }
                    // The first argument is the CC file length divided by the block size, e.g. 4 /
                    // 4 = 1 block.
                    mANdefCmd.writeAndefMessage((byte) ndefAreaSize / getBlockSizeInBytes(), msg, andefEndAddress, andefDataSeparatorEnd, readParam, mUid);
                    mNdefMsg = msg.copy();
                    mCache.add(mNdefMsg);// add ndef message to cache
                }
            }
        }
    }

    /**
     * Builds the string in a fixed order: UID, custom message, unique tap code, then tamper event
     * status followed by loop status. Each part appears only when enabled, and the separator is
     * placed only between an enabled part and an earlier enabled part. Example: with separator,
     * UID and tap code on and custom message off, the result is UID + separator + tap code.
     */
    @Override
    public String getAndefString() throws STException {
        String andefSeparator = getAndefSeparator();
        String ret = "";
        if (isAndefUidEnabled()) {
            ret += getUidString();
        }
        if(isCustomMsgSeparatorNeeded()) {
            ret += andefSeparator;
        }
        if(isAndefCustomMsgEnabled()) {
            ret += getAndefCustomMsg();
        }
        if(isUniqueTapCodeSeparatorNeeded()){
            ret+= andefSeparator;
        }
        if(isAndefUniqueTapCodeEnabled()){
            ret += getUniqueTapCodeString();
        }
        if(isTamperDetectSeparatorNeeded()){
            ret+= andefSeparator;
        }
        if (isAndefTamperDetectMsgEnabled()) {
            String tamperDetectLoopStatus = getTamperDetectLoopStatusString();
            String tamperDetectEventStatus = getTamperDetectEventStatusString();
            ret += tamperDetectEventStatus + tamperDetectLoopStatus;
        }
        return ret;
    }

    /**
     * Separator before the custom message: it needs the separator, the custom message and the UID
     * all enabled, since the UID is the only part that can precede it.
     */
    private boolean isCustomMsgSeparatorNeeded() throws STException {
        return isAndefSeparatorEnabled() && isAndefCustomMsgEnabled() && isAndefUidEnabled();
    }

    /**
     * Separator before the tap code: it needs the separator and the tap code enabled, plus at
     * least one of UID or custom message before it.
     */
    private boolean isUniqueTapCodeSeparatorNeeded() throws STException{
        if(isAndefSeparatorEnabled() && isAndefUniqueTapCodeEnabled()){
            return (isAndefUidEnabled() || isAndefCustomMsgEnabled());
        }
        return false;
    }

    /**
     * Separator before the tamper status: it needs at least one earlier part.
     * isAndefTamperDetectMsgEnabled is already false when tamper detect is unsupported, so no
     * separator is added then.
     */
    private boolean isTamperDetectSeparatorNeeded() throws STException{
        if(isAndefSeparatorEnabled() && isAndefTamperDetectMsgEnabled()){
            return (isAndefUidEnabled() || isAndefCustomMsgEnabled() || isAndefUniqueTapCodeEnabled());
        }
        return false;
    }

    /**
     * Computes a random number using the Get Random Number Custom Command.
     *
     * @return An array of bytes of two elements.
     * @throws STException .
     */
    public byte[] getRandomNumber() throws STException {
        return getRandomNumber(mIso15693CustomCommand.getFlag());
    }

    /**
     * Computes a random number using the Get Random Number Custom Command.
     *
     * @param flag The method used to communicate with the tag.
     * @return An array of bytes of two elements.
     * @throws STException .
     */
    public byte[] getRandomNumber(byte flag) throws STException {
        // The tag reply must be exactly 3 bytes; the first byte is dropped, and bytes 1 and 2 form
        // the random number. Any other length throws CMD_FAILED carrying the raw reply.
        byte[] rn = mIso15693CustomCommand.getRandomNumber(flag, getUid());
        if (rn.length != 3)
            throw new STException(STException.STExceptionCode.CMD_FAILED, rn);
        byte[] rnAsByteArray = new byte[2];
        rnAsByteArray[0] = rn[1];
        rnAsByteArray[1] = rn[2];
        return rnAsByteArray;

    }

    /**
     * Computes the scrambled password ready to send to the tag.
     *
     * @param password An array of 4 or 8 bytes.
     * @param flag     The method used to communicate with the tag.
     * @return An array of 4 or 8 bytes containing the scrambled password.
     * @throws STException .
     */
    private byte[] updatePwd(byte[] password, byte flag) throws STException {

        if (password == null)
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        if ((password.length != 4) && (password.length != 8))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        
        // A fresh random number is fetched on every call and kept in mRandomNumber, overwriting
        // the previous one, so it always matches the most recent random number request sent to the
        // tag.
        mRandomNumber = getRandomNumber(flag);
        return updatePwd(mRandomNumber, password);

    }

    /**
     * Computes the scrambled password ready to send to the tag.
     *
     * @param rn       An array of two bytes containing a random number.
     * @param password An array of 4 or 8 bytes.
     * @return An array of 4 or 8 bytes containing the scrambled password.
     * @throws STException .
     */
    private byte[] updatePwd(byte[] rn, byte[] password) throws STException {
        if ((rn == null) || (rn.length != 2))
            throw new STException(STException.STExceptionCode.CMD_FAILED);

        if (password == null)
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        if ((password.length != 4) && (password.length != 8))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        // Repeats the two random bytes across the password length: 4 bytes give rn0 rn1 rn0 rn1,
        // and 8 bytes give that pattern four times.
        byte[] rnWithCorrectSize = new byte[password.length];
        for (int i = 0; i < password.length / 2; i++) {
            rnWithCorrectSize[i * 2] = rn[0];
            rnWithCorrectSize[i * 2 + 1] = rn[1];
        }

        return scramblePassword(password, rnWithCorrectSize);
    }

    /**
     * Tracing the two passes: the first sets each byte to p[i]^m[i]^r[n-1-i], and the second XORs
     * in r[n-1-i]^r[i]^m[i]. The mask and the mirrored random byte therefore cancel, and the
     * result is p[i]^r[i]. Example: random number 0x12 0x34 with password 00 00 00 00 gives 12 34
     * 12 34.
     */
    private byte[] scramblePassword(byte[] password, byte[] rnWithCorrectSize) {
        byte[] pwdWithoutRn = new byte[password.length];
        byte[] mask = alloc(password.length);
        for (int i = 0; i < password.length; i++) {
            pwdWithoutRn[i] = (byte) (password[i] ^ mask[i] ^ rnWithCorrectSize[rnWithCorrectSize.length - i - 1]);
        }

        for (int i = pwdWithoutRn.length - 1; i >= 0; i--) {
            pwdWithoutRn[i] ^= (rnWithCorrectSize[rnWithCorrectSize.length - i - 1] ^ rnWithCorrectSize[i] ^ mask[i]);
        }

        return pwdWithoutRn;
    }

    /**
     * Fills a buffer with java.util.Random bytes; scramblePassword XORs the mask in twice, so its
     * value never reaches the result.
     */
    private byte[] alloc(int length) {
        byte[] mask = new byte[length];
        Random rd = new Random();
        rd.nextBytes(mask);
        return mask;
    }


    /**
     * Uses the custom command's current flag.
     */
    @Override
    public void presentPassword(int passwordNumber, byte[] password) throws STException {
        presentPassword(passwordNumber, password, mIso15693CustomCommand.getFlag());
    }

    /**
     * Presents a password to the ST25TVC.
     *
     * @param passwordNumber The password number ID you want to send.
     * @param password       The array of 4 or 8 bytes.
     * @param flag           The method used to communicate with the tag.
     * @throws STException .
     */
    public void presentPassword(int passwordNumber, byte[] password, byte flag) throws STException {
        // The number is checked before any RF traffic, so an invalid ID never triggers a random
        // number request.
        if (!isPasswordNumberValid(passwordNumber))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        byte[] pwd = updatePwd(password, flag);
        mIso15693CustomCommand.presentPwd((byte) passwordNumber, pwd, flag, getUid());
    }

    /**
     * Scrambles with mRandomNumber from the last scrambling call instead of a new random number,
     * so a password must have been presented, or another scrambling call made, beforehand. With no
     * earlier call, mRandomNumber is null and updatePwd throws CMD_FAILED. The length must match
     * getPasswordLength: 8 bytes for a 64-bit password, otherwise 4.
     */
    @Override
    public void writePassword(int passwordNumber, byte[] password) throws STException {
        if (!isPasswordNumberValid(passwordNumber))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        if (password == null)
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        if(getPasswordLength(passwordNumber) == 64) {
            if (password.length != 8) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            } else {
                byte[] pwdWithNs = updatePwd(mRandomNumber, password);
                // A 64-bit length arises only for password 1, so ST25TVC_AREA1_PASSWORD_ID here is
                // the same ID as passwordNumber.
                mIso15693CustomCommand.writePwd((byte) ST25TVC_AREA1_PASSWORD_ID, pwdWithNs);
            }
        }else {

            if (password.length != 4) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            } else {
                byte[] pwdWithNs = updatePwd(mRandomNumber, password);
                mIso15693CustomCommand.writePwd((byte) passwordNumber, pwdWithNs);
            }
        }

    }

    @Override
    public int getPasswordLength(int passwordNumber) throws STException {
        if (!isPasswordNumberValid(passwordNumber))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        // Password 1 is 64 bits when the memory is a single area; every other valid case is 32
        // bits. Example: area 1 ending at the last block makes getPasswordLength(1) return 64 and
        // getPasswordLength(2) return 32.
        return ((passwordNumber == 1) && (getNumberOfAreas() == 1)) ? 64 : 32;
    }

    /**
     * Area 1 maps to password 1 and area 2 to password 2, so their lengths follow
     * getPasswordLength.
     */
    @Override
    public int getAreaPasswordLength(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        switch (area) {
            case 1:
                return getPasswordLength(1);
            case 2:
                return getPasswordLength(2);
            default:
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

    }

    @Override
    public int getPasswordNumber(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        switch (area) {
            case 1:
                return ST25TVC_AREA1_PASSWORD_ID;
            case 2:
                return ST25TVC_AREA2_PASSWORD_ID;
            default:
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
    }

    @Override
    public void setPasswordNumber(int area, int passwordIdentifier) throws STException {
        // not supported by ST25TVC
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * The same four protection choices are offered for either valid area.
     */
    @Override
    public List<TagHelper.ReadWriteProtection> getPossibleReadWriteProtection(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        List<TagHelper.ReadWriteProtection> list = new ArrayList<>();
        list.add(TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE);
        list.add(TagHelper.ReadWriteProtection.READABLE_AND_WRITE_PROTECTED_BY_PWD);
        list.add(TagHelper.ReadWriteProtection.READ_AND_WRITE_PROTECTED_BY_PWD);
        list.add(TagHelper.ReadWriteProtection.READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE);
        return list;
    }

    /**
     * Reads the protection from the area's own register; an area number that passes the check but
     * is neither 1 nor 2 throws NOT_SUPPORTED.
     */
    @Override
    public TagHelper.ReadWriteProtection getReadWriteProtection(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        switch (area) {
            case 1:
                return mRegisterArea1Protection.getArea1ReadWriteProtection();
            case 2:
                return mRegisterArea2Protection.getArea2ReadWriteProtection();
            default:
                throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        }
    }

    /**
     * Writes only the area's protection register; the three-argument overload presents the
     * configuration password before calling this.
     */
    @Override
    public void setReadWriteProtection(int area, TagHelper.ReadWriteProtection readWriteProtection) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        switch (area) {
            case 1:
                mRegisterArea1Protection.setArea1ReadWriteProtection(readWriteProtection);
                break;
            case 2:
                mRegisterArea2Protection.setArea2ReadWriteProtection(readWriteProtection);
                break;
            default:
                throw new STException(STException.STExceptionCode.NOT_SUPPORTED);

        }
    }

    /**
     * Presents the configuration password (ID 0) first, then writes the protection; if presenting
     * throws, nothing is written.
     */
    @Override
    public void setReadWriteProtection(int area, TagHelper.ReadWriteProtection readWriteProtection, byte[] password) throws STException {
        presentPassword(ST25TVC_CONFIGURATION_PASSWORD_ID, password);
        setReadWriteProtection(area, readWriteProtection);
    }

    /**
     * Accepted feature IDs are 0 to 8, 0xFE and 0xFF; the parameter ID is not checked, and both
     * IDs are cast to a byte. Example: fid 9 throws BAD_PARAMETER, while fid 0xFE reaches the tag.
     */
    public byte[] readConfig(int fid, int pid) throws STException {
        if (    (fid < 0)
                || ((fid >= ST25TVC_MAX_FEATURE_ID) && (fid != ST25TVC_FID_REGISTER_REV_NUMBER) && (fid != ST25TVC_FID_REGISTER_LOCK))) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        return mIso15693CustomCommand.readConfig((byte) fid, (byte) pid);
    }

    /**
     * Same feature ID check as readConfig, then writes a single data byte.
     */
    public byte writeConfig(int fid, int pid, byte data) throws STException {
        if (    (fid < 0)
                || ((fid >= ST25TVC_MAX_FEATURE_ID) && (fid != ST25TVC_FID_REGISTER_REV_NUMBER) && (fid != ST25TVC_FID_REGISTER_LOCK))) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        return mIso15693CustomCommand.writeConfig((byte) fid, (byte) pid, data);
    }

    /**
     * Same feature ID check, for multi-byte values.
     */
    public byte writeConfig(int fid, int pid, byte[] data) throws STException {
        if (    (fid < 0)
                || ((fid >= ST25TVC_MAX_FEATURE_ID) && (fid != ST25TVC_FID_REGISTER_REV_NUMBER) && (fid != ST25TVC_FID_REGISTER_LOCK))) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        return mIso15693CustomCommand.writeConfig((byte) fid, (byte) pid, data);
    }

    /**
     * Always throws NOT_SUPPORTED; toggleUntraceableMode sends the password-based toggle command
     * instead.
     */
    @Override
    public void enableUntraceableMode(byte[] newPassword) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Toggles the Untraceable Mode.
     *
     * @param password The 4 or 8 bytes long Untraceable Mode password.
     * @param flag     The method used to communicate with the tag.
     * @throws STException .
     */
    @Override
    public void toggleUntraceableMode(byte[] password, byte flag) throws STException {
        // The given password is scrambled with a fresh random number and is always sent as
        // password ID 3.
        password = updatePwd(password, flag);
        mIso15693CustomCommand.toggleUntraceableMode(password, ST25TVC_UNTRACEABLE_MODE_PASSWORD_ID, flag, getUid());
    }

    /**
     * Silent mode means the privacy register has untraceable inventory disabled; otherwise the tag
     * is reported as responsive.
     */
    @Override
    public UntraceableModeInterface.UntraceableModePolicy getUntraceableModePolicy() throws STException {
        if (mRegisterPrivacyConfiguration.isUntraceableInventoryDisabled()) {
            return UntraceableModeInterface.UntraceableModePolicy.SILENT_MODE;
        } else {
            return UntraceableModeInterface.UntraceableModePolicy.RESPONSIVE_MODE;
        }
    }

    @Override
    public void setUntraceableModePolicy(UntraceableModeInterface.UntraceableModePolicy policy) throws STException {
        // A null policy makes the switch throw NullPointerException before any register access.
        switch (policy) {
            case SILENT_MODE:
                mRegisterPrivacyConfiguration.disableUntraceableInventory(true);
                break;
            case RESPONSIVE_MODE:
                mRegisterPrivacyConfiguration.disableUntraceableInventory(false);
                break;
        }
    }

    @Override
    public UntraceableModeInterface.UntraceableModeDefaultSettings getUntraceableModeDefaultSettings() throws STException {
        return mRegisterPrivacyConfiguration.getUntraceableModeDefaultSetting();
    }

    @Override
    public void setUntraceableModeDefaultSettings(UntraceableModeInterface.UntraceableModeDefaultSettings state) throws STException {
        mRegisterPrivacyConfiguration.setUntraceableModeDefaultSetting(state);
    }

    /**
     * The register stores a kill-disabled bit, so its value is inverted here and in
     * enableKillFeature.
     */
    public boolean isKillFeatureEnabled() throws STException {
        return !mRegisterPrivacyConfiguration.isKillDisabled();
    }

    public void enableKillFeature(final boolean enabled) throws STException {
        mRegisterPrivacyConfiguration.disableKill(!enabled);
    }

    public ST25TVCRegisterPrivacyConfiguration getRegisterPrivacyConfiguration() {
        return mRegisterPrivacyConfiguration;
    }

    /**
     * Two areas, unless the clamped area 1 end is the last block.
     */
    @Override
    public int getNumberOfAreas() throws STException {
        if (isMemoryConfiguredInSingleArea()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void setNumberOfAreas(int nb) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Area 1 spans blocks 0 through the clamped end value at 4 bytes per block, and area 2 takes
     * the rest. Example: end value 15 on a 256-byte, 64-block memory gives area 1 = 64 bytes and
     * area 2 = 192 bytes. With end value 63 the memory is one area, and the whole 256 bytes are
     * returned.
     */
    @Override
    public int getAreaSizeInBytes(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        if (isMemoryConfiguredInSingleArea())
            return getMemSizeInBytes();

        return (area == 1) ? ((getClampedArea1EndValue() + 1) * 4) : (getMemSizeInBytes() - getAreaSizeInBytes(1));
    }

    /**
     * A register value beyond the last block is clamped first, so it also counts as a single area.
     */
    public boolean isMemoryConfiguredInSingleArea() throws STException {
        return getClampedArea1EndValue() == getNumberOfBlocks() - 1;
    }

    /**
     * Area 2 starts right after area 1: 64 bytes of area 1 with 4-byte blocks put it at block 16.
     */
    @Override
    public int getAreaOffsetInBlocks(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        return (area == 2) ? (getAreaSizeInBytes(1) / getBlockSizeInBytes()) : 0;
    }

    @Override
    public int getAreaOffsetInBytes(int area) throws STException {
        if (!isAreaNumberValid(area))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            
        return getAreaOffsetInBlocks(area) * getBlockSizeInBytes();
    }

    /**
     * Addresses outside 0..memSize-1 throw BAD_PARAMETER. With two areas and area 2 at block 16
     * (4-byte blocks), byte 63 is in area 1 and byte 64 in area 2.
     */
    @Override
    public int getAreaFromByteAddress(int byteAddress) throws STException {
        int memSize = getMemSizeInBytes();
        if ((byteAddress < 0) || (byteAddress >= memSize))
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        if (getNumberOfAreas() == 1) {
            return 1;
        }

        return (byteAddress < (getAreaOffsetInBlocks(2) * getBlockSizeInBytes())) ? 1 : 2;
    }

    public ST25TVCRegisterArea1EndBlock getRegisterEndArea1() {
        return mRegisterArea1EndBlock;
    }

    public int getArea1EndValue() throws STException {
        return mRegisterArea1EndBlock.getEndArea1();
    }

    /**
     * Limits the register value to the last block number and logs it; e.g. 0xFF on a 64-block tag
     * becomes 63.
     */
    public int getClampedArea1EndValue() throws STException {
        int area1EndValue = getArea1EndValue();
        int lastBlockNumber = getNumberOfBlocks() - 1;
        if (area1EndValue > lastBlockNumber) {
            STLog.i("area1EndValue clamped to " + String.format(": 0x%x", lastBlockNumber));
            area1EndValue = lastBlockNumber;
        }

        return area1EndValue;
    }

    /**
     * The byte is read as unsigned, so (byte) 0xF0 is 240. Any value not below the block count
     * throws BAD_PARAMETER before the register is written.
     */
    public void setArea1EndValue(byte endAreaValue) throws STException {

        int endArea1Value =  Helper.convertByteToUnsignedInt(endAreaValue);

        STLog.i("Current endOfArea1 : "+ String.format("%02x", getRegisterEndArea1().getRegisterValue()).toUpperCase());
        STLog.i("New endOfArea1 : "+ Helper.convertByteToHexString(endAreaValue));

        if (endArea1Value >= getNumberOfBlocks())
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        getRegisterEndArea1().setRegisterValue(endArea1Value);

    }

    /**
     * Scrambles the kill password with a fresh random number; writeKill, by contrast, passes its
     * password on as given.
     */
    @Override
    public byte kill(byte[] iPassword) throws STException {
        iPassword = updatePwd(iPassword, mIso15693CustomCommand.getFlag());
        return mIso15693CustomCommand.kill(iPassword);
    }

    @Override
    public byte writeKill(byte[] password) throws STException {
        return mIso15693CustomCommand.writeKill(password);
    }

    /**
     * Always throws NOT_SUPPORTED.
     */
    @Override
    public byte lockKill() throws STException{
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Sends the Initiate command.
     *
     * @param rfu RFU byte.
     * @return The tag's response.
     * @throws STException .
     */
    public byte[] initiate(byte rfu) throws STException {
        return mIso15693CustomCommand.initiate(rfu);
    }

    /**
     * Performs an inventory command only with tags in Initiated Mode.
     *
     * @param flags One byte containing the flags to send with the Inventory Initiated Command.
     * @return The tag's response.
     * @throws STException .
     */
    public byte[] inventoryInitiated(byte flags) throws STException {
        return mIso15693CustomCommand.inventoryInitiated(flags);
    }

    /**
     * Performs an inventory command only with tags in Initiated Mode.
     *
     * @param flags  One byte containing the flags to send with the Inventory Initiated Command.
     * @param afi    One byte containing the AFI to send with the Inventory Initiated Command.
     * @param mask   An array of bytes containing the mask for tag UIDs.
     * @return The tag's response.
     * @throws STException .
     */
    public byte[] inventoryInitiated(byte flags, byte afi, byte[] mask) throws STException {
        return mIso15693CustomCommand.inventoryInitiated(flags, afi, mask);
    }

    /**
     * Performs an inventory command only with tags in Initiated Mode.
     *
     * @param flags  One byte containing the flags to send with the Inventory Initiated Command.
     * @param afi    One byte containing the AFI to send with the Inventory Initiated Command.
     * @param mask   An array of bytes containing the mask for tag UIDs.
     * @param unused Passed on to the command unchanged.
     * @return The tag's response.
     * @throws STException .
     */
    public byte[] inventoryInitiated(byte flags, byte afi, byte[] mask, byte unused) throws STException {
        return mIso15693CustomCommand.inventoryInitiated(flags, afi, mask, unused);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInitiate(byte rfu) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryInitiated(byte flags) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryInitiated(byte flags, byte afi, byte[] buffer) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryInitiated(byte flags, byte afi, byte[] mask, byte unused) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] inventoryRead(byte flags, byte addrPassword, byte address) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] inventoryRead(byte flags, byte afi, byte[] mask, byte maskLength, byte addrPassword) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] inventoryRead(byte flags, byte password, byte[] mask, byte maskLength, byte addrPassword, byte data) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryRead(byte flags, byte addrPassword, byte address) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryRead(byte flags, byte afi, byte[] mask, byte maskLength, byte addrPassword) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Not supported by the ST25TVC.
     *
     * @throws STException always.
     */
    public byte[] fastInventoryRead(byte flags, byte password, byte[] mask, byte maskLength, byte addrPassword, byte data) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Reads the UID parameter of the revision number feature, in reversed byte order.
     */
    public byte[] getUidConfigurationValue() throws STException {
        // Tells the reader to expect an 8-byte response before the read.
        getReaderInterface().setTagResponseLengthInBytes(8);
        byte[] response = mIso15693CustomCommand.readConfig((byte) ST25TVC_FID_REGISTER_REV_NUMBER, (byte) ST25TVC_PID_REGISTER_UUID);
        byte[] uidValue;
        // The first reply byte is dropped, and the rest is returned in reversed order; a reply of
        // one byte or less leaves uidValue null before the reversal call.
        if (response.length > 1) {
            // Skip the status byte
            int length = response.length - 1;
            uidValue = new byte[length];
            System.arraycopy(response, 1, uidValue, 0, length);
        } else {
            uidValue = null;
        }
        return Helper.reverseByteArray(uidValue);
    }

    /**
     * Hex string form of getUidConfigurationValue.
     */
    public String getUidConfigurationValueString() throws STException {
        return Helper.convertByteArrayToHexString(getUidConfigurationValue());
    }

    /**
     * All four signature methods throw IMPLEMENTED_IN_NDA_VERSION.
     */
    @Override
    public byte getKeyIdNDA() throws STException {
        throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    @Override
    public boolean isSignatureOkNDA() throws STException {
        throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    @Override
    public byte[] readSignatureNDA() throws STException {
        throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    @Override
    public String getDecodedCertificateNDA() throws STException {
        throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
    }

    /**
     * Returns a new list of the mapped registers in ascending key order; adding to or removing
     * from it leaves the map unchanged.
     */
    @Override
    public List<STRegister> getRegisterList() {
        return new ArrayList<>(mST25TvcRegisterMap.values());
    }

    /**
     * No register is reported as dynamic.
     */
    @Override
    public List<STRegister> getDynamicRegisterList() {
        return Collections.emptyList();
    }

    public STRegister getRegister(int featureId, int pid) {

        // Looks up (featureId << 8) + pid, e.g. (4, 1) gives 0x0401, the ANDEF configuration
        // register; an unmapped key returns null.
        return mST25TvcRegisterMap.get((featureId << 8) + pid);
    }

    /**
     * Bulk Read all registers defined in the class.
     */
    public void refreshRegistersStatus() throws STException {
        // Each register's cache is cleared and then its value fetched, in ascending key order; the
        // first getter that throws ends the loop and leaves later registers untouched.
        for (Map.Entry<Integer,STRegister> entry: mST25TvcRegisterMap.entrySet()) {
            entry.getValue().invalidateCache();
            entry.getValue().getRegisterValue();
        }
    }

    /**
     * Exactly one character is accepted; it is converted to a byte and written to the separator
     * register. A null argument throws NullPointerException at the length check.
     */
    @Override
    public void setAndefSeparator(String separatorChar) throws STException {
        if(separatorChar.length() != 1){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        byte separator = (byte) Helper.convertAsciiStringToReversedHexValue(separatorChar);

        mRegisterAndefSeparator.setAndefSeparator(separator);
    }

    /**
     * Converts the stored separator byte back to a one-character string.
     */
    @Override
    public String getAndefSeparator() throws STException {
        return Helper.convertHexByteToAsciiString(mRegisterAndefSeparator.getAndefSeparator());
    }

    /**
     * Splits the message in two: characters 0 to 3 go to the LSB register and characters 4 to 7 to
     * the MSB register. Example: "ABCDEFGH" stores "ABCD" through the LSB register and "EFGH"
     * through the MSB register.
     */
    public void setAndefCustomMsg(String customMsg) throws STException{// exactly 8 characters
        if (customMsg == null || customMsg.length() != 8) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        } else {
            int customMsgLsb = Helper.convertAsciiStringToReversedHexValue(customMsg.substring(0, 4));
            mRegisterAndefCustomLsb.setAndefCustMsg(customMsgLsb);
            int customMsgMsb = Helper.convertAsciiStringToReversedHexValue(customMsg.substring(4, 8));
            mRegisterAndefCustomMsb.setAndefCustMsg(customMsgMsb);
        }
    }

    public String getAndefCustomMsg() throws STException {
        // LSB part first, so the string comes back in the order setAndefCustomMsg received it.
        return getAndefCustomMsgLsb() + getAndefCustomMsgMsb() ;
    }

    public String getAndefCustomMsgLsb() throws STException {
        return Helper.convertHexValueToReversedAsciiString(mRegisterAndefCustomLsb.getAndefCustMsg(), 4);
    }

    public String getAndefCustomMsgMsb() throws STException {
        return Helper.convertHexValueToReversedAsciiString(mRegisterAndefCustomMsb.getAndefCustMsg(), 4);
    }

    public ST25TVCRegisterAndefConfiguration getRegisterAndefConfiguration() {
        return mRegisterAndefConfiguration;
    }

    @Override
    public boolean isAndefUidEnabled() throws STException{
        return mRegisterAndefConfiguration.isUidEnabled();
    }

    @Override
    public void enableAndefUid(boolean status) throws STException{
        mRegisterAndefConfiguration.enableUid(status);

    }

    public boolean isAndefCustomMsgEnabled() throws STException{
        return mRegisterAndefConfiguration.isCustomMsgEnabled();
    }

    public void enableAndefCustomMsg(boolean status) throws STException{
        mRegisterAndefConfiguration.enableCustomMsg(status);
    }

    public boolean isAndefUniqueTapCodeEnabled() throws STException{
        return mRegisterAndefConfiguration.isUniqueTapCodeEnabled();
    }

    public void enableAndefUniqueTapCode(boolean status) throws STException{
        mRegisterAndefConfiguration.enableUniqueTapCode(status);
    }

    public boolean isAndefTamperDetectMsgEnabled() throws STException{
       // False whenever tamper detect is unsupported, whatever the configuration bit says.
       return isTamperDetectSupported() && mRegisterAndefConfiguration.isTamperDetectMsgEnabled();
    }

    public void enableAndefTamperDetectMsg(boolean status) throws STException{
        mRegisterAndefConfiguration.enableTamperDetection(status);
    }

    @Override
    public boolean isAndefSeparatorEnabled() throws STException{
        return mRegisterAndefConfiguration.isSeparatorEnabled();
    }

    @Override
    public void enableAndefSeparator(boolean status) throws STException{
        mRegisterAndefConfiguration.enableSeparator(status);
    }

    /**
     * Block address and byte offset are the two parts of the ANDEF position that writeAndefUri
     * sets.
     */
    public void setAndefBlockAddress(byte blockAddress) throws STException{
        mRegisterAndefConfiguration.setBlockAddress(blockAddress);
    }

    public byte getAndefBlockAddress() throws STException {
        return mRegisterAndefConfiguration.getBlockAddress();
    }

    public void setAndefByteOffsetInsideBlock(byte offset) throws STException{
        mRegisterAndefConfiguration.setByteOffset(offset);
    }

    public byte getAndefByteOffsetInsideBlock() throws STException{
        return mRegisterAndefConfiguration.getByteOffset();
    }

    @Override
    public void setAndefStartAddressInBytes(int offset) throws STException{
        mRegisterAndefConfiguration.setStartAddressInBytes(offset);
    }

    @Override
    public int getAndefStartAddressInBytes() throws STException{
        return mRegisterAndefConfiguration.getStartAddressInBytes();
    }

    public ST25TVCRegisterAndefEnable getRegisterAndefEnable() {
        return mRegisterAndefEnable;
    }

    @Override
    public boolean isAndefEnabled() throws STException {
        return mRegisterAndefEnable.isAndefEnabled();
    }

    @Override
    public void enableAndef(boolean status) throws STException {
        mRegisterAndefEnable.enableAndef(status);
    }

    public ST25TVCRegisterUniqueTapCodeEnable getRegisterUniqueTapCodeConfiguration() {
        return mRegisterUniqueTapCodeEnable;
    }

    /**
     * This is the unique tap code feature register itself; isAndefUniqueTapCodeEnabled instead
     * tells whether the tap code is part of the ANDEF string.
     */
    public boolean isUniqueTapCodeEnabled() throws STException {
        return mRegisterUniqueTapCodeEnable.isUniqueTapCodeEnabled();
    }

    public void enableUniqueTapCode(boolean status) throws  STException{
        mRegisterUniqueTapCodeEnable.enableUniqueTapCode(status);
    }

    public ST25TVCRegisterUniqueTapCodeValue getRegisterUniqueTapCodeValue() {
        return mRegisterUniqueTapCodeValue;
    }

    public String getUniqueTapCodeString() throws STException{
        // The cache is cleared first, so each call fetches the tap code again; the value is then
        // turned into 3 bytes, reversed and rendered as ASCII.
        mRegisterUniqueTapCodeValue.invalidateCache();
        byte[] uniqueTapCode = Helper.convertIntTo3BytesHexaFormat(mRegisterUniqueTapCodeValue.getUniqueTapCodeValue());
        return Helper.convertHexByteArrayToAsciiString(Helper.reverseByteArray(uniqueTapCode));
    }

    public ST25TVCRegisterTamperDetectEventUpdateEnable getRegisterTamperDetectEventUpdateEnable(){
        return mRegisterTdEventUpdateEnable;
    }

    public boolean isTamperDetectEventUpdateEnabled() throws STException{
        // False when tamper detect is unsupported, and the && keeps the register from being read
        // then.
        return isTamperDetectSupported() && mRegisterTdEventUpdateEnable.isTamperEventUpdateEnabled();
    }

    public void setTamperDetectEventUpdateEnable(boolean status) throws STException{
        mRegisterTdEventUpdateEnable.enableTamperEventUpdate(status);
    }

    public ST25TVCRegisterTamperDetectOpenMsgConfiguration getRegisterTamperDetectOpenMsgConfiguration(){
        return mRegisterTdOpenMsgConfiguration;
    }

    public String getTamperDetectOpenMsg() throws STException{
        // The & 0xff turns a negative byte into 0..255 before conversion to a one-character
        // string.
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdOpenMsgConfiguration.getTdOpenMsg() & 0xff, 1);
    }

    /**
     * Exactly one character, like the short message; the reseal, unseal and seal messages take
     * exactly two.
     */
    public void setTamperDetectOpenMsg(String openMsg) throws STException{
        if(openMsg.length() != 1){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        byte openMsgHex = (byte) Helper.convertAsciiStringToReversedHexValue(openMsg);
        mRegisterTdOpenMsgConfiguration.setTdOpenMsg(openMsgHex);
    }

    public ST25TVCRegisterTamperDetectShortMsgConfiguration getRegisterTamperDetectdShortMsgConfiguration(){
        return mRegisterTdShortMsgConfiguration;
    }

    public String getTamperDetectShortMsg() throws STException{
        return Helper.convertHexValueToReversedAsciiString( mRegisterTdShortMsgConfiguration.getTdShortMsg() & 0xff, 1);
    }
    public void setTamperDetectShortMsg(String shortMsg) throws STException{
        if(shortMsg.length() != 1){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        byte shortMsgHex = (byte) Helper.convertAsciiStringToReversedHexValue(shortMsg);
        mRegisterTdShortMsgConfiguration.setTdShortMsg(shortMsgHex);
    }

    public ST25TVCRegisterTamperDetectResealMsgConfiguration getRegisterTamperDetectResealMsgConfiguration(){
        return mRegisterTdResealMsgConfiguration;
    }

    public String getTamperDetectResealMsg() throws STException{
        // Two-character message built from the register's int value.
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdResealMsgConfiguration.getTdResealMsg(), 2);
    }
    public void setTamperDetectResealMsg(String resealMsg) throws STException{
        if(resealMsg.length() != 2){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int resealMsgHex = Helper.convertAsciiStringToReversedHexValue(resealMsg);
        mRegisterTdResealMsgConfiguration.setTdResealMsg(resealMsgHex);
    }

    public ST25TVCRegisterTamperDetectUnsealMsgConfiguration getRegisterTamperDetectUnsealMsgConfiguration(){
        return mRegisterTdUnsealMsgConfiguration;
    }

    public String getTamperDetectUnsealMsg() throws STException{
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdUnsealMsgConfiguration.getTdUnsealMsg(), 2);
    }
    public void setTamperDetectUnsealMsg(String unsealMsg) throws STException{
        if(unsealMsg.length() != 2){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int unsealMsgHex = Helper.convertAsciiStringToReversedHexValue(unsealMsg);
        mRegisterTdUnsealMsgConfiguration.setTdUnsealMsg(unsealMsgHex);
    }

    public ST25TVCRegisterTamperDetectSealMsgConfiguration getRegisterTamperDetectSealMsgConfiguration(){
        return mRegisterTdSealMsgConfiguration;
    }

    public String getTamperDetectSealMsg() throws STException{
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdSealMsgConfiguration.getTdSealMsg(), 2);
    }

    public void setTamperDetectSealMsg(String sealMsg) throws STException{
        if(sealMsg.length() != 2){
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int sealMsgHex = Helper.convertAsciiStringToReversedHexValue(sealMsg);
        mRegisterTdSealMsgConfiguration.setTdSealMsg(sealMsgHex);
    }

    public ST25TVCRegisterTamperDetectStatus getRegisterTamperDetectStatus(){
        return mRegisterTdStatus;
    }

    public byte getTamperDetectLoopStatus() throws STException{
        return mRegisterTdStatus.getTamperDetectLoopStatus();
    }

    public String getTamperDetectLoopStatusString() throws STException{
        // Both status string getters clear the status register cache before reading, so
        // getAndefString gets a newly fetched tamper state; the byte and int getters use whatever
        // the register currently holds.
        mRegisterTdStatus.invalidateCache();
        return Helper.convertHexByteToAsciiString(mRegisterTdStatus.getTamperDetectLoopStatus());
    }

    public int getTamperDetectEventStatus() throws STException{
        return mRegisterTdStatus.getTamperDetectEventStatus();
    }

    public String getTamperDetectEventStatusString() throws STException{
        mRegisterTdStatus.invalidateCache();
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdStatus.getTamperDetectEventStatus(), 2);
    }

    public boolean isTamperDetectSupported() {
        // Probes the tag only while no verdict exists, so after success or
        // ISO15693_BLOCK_NOT_AVAILABLE the answer stays fixed for this object.
        if (!mIsTamperDetectStatusAvailable) {
            checkTamperDetectStatus();
        }
        return mIsTamperDetectSupported;
    }

    private void checkTamperDetectStatus() {
        try {
            // Reading the loop status is the probe: success means supported, and
            // ISO15693_BLOCK_NOT_AVAILABLE means unsupported; both settle the verdict.
            getTamperDetectLoopStatus();
            mIsTamperDetectSupported = true;
            mIsTamperDetectStatusAvailable = true;
        }catch (STException e){
            switch (e.getError()){
                case ISO15693_BLOCK_NOT_AVAILABLE:
                    mIsTamperDetectSupported = false;
                    mIsTamperDetectStatusAvailable = true;
                    break;
                // Any other error is printed and leaves both flags unchanged, so the next
                // isTamperDetectSupported call retries.
                default:
                    e.printStackTrace();
            }
        }
    }

    public ST25TVCRegisterRevisionNumber getRegisterRevNumber() {
        return mRegisterRevNumber;
    }

    public int getRevNumber() throws STException{
        return mRegisterRevNumber.getRevisionNumber();
    }

    public ST25TVCRegisterLockConfiguration getLockConfigurationRegister(){
        return mRegisterLockConfiguration;
    }

    /**
     * Each lock getter and lock method from here on delegates to the lock configuration register,
     * one pair per feature.
     */
    public boolean isAfiProtectionConfigurationLocked() throws STException {

        return mRegisterLockConfiguration.isAfiProtectionConfLocked();
    }

    public void lockAfiSecConfiguration() throws STException {

        mRegisterLockConfiguration.lockAfiProtectionConf();
    }

    public boolean isPrivConfigurationLocked() throws STException {

        return mRegisterLockConfiguration.isPrivConfLocked();
    }

    public void lockPrivConfiguration() throws STException {

        mRegisterLockConfiguration.lockPrivConf();
    }

    public boolean isAndefConfigurationLocked () throws STException{
        return mRegisterLockConfiguration.isAndefConfLocked();
    }

    public void lockAndefConfiguration () throws STException {
        mRegisterLockConfiguration.lockAndefConf();
    }

    public boolean isTamperDetectConfigurationLocked () throws STException {
        return mRegisterLockConfiguration.isTdConfLocked();
    }

    public void lockTamperDetectConfiguration () throws STException {
        mRegisterLockConfiguration.lockTdConf();
    }

    public boolean isUniqueTapCodeConfigurationLocked () throws STException {
        return mRegisterLockConfiguration.isUniqueTapCodeConfLocked();
    }

    public void lockUniqueTapCodeConfiguration () throws STException {
        mRegisterLockConfiguration.lockUniqueTapCodeConf();
    }

    public boolean isArea2ConfigurationLocked () throws STException {
        return mRegisterLockConfiguration.isArea2ConfLocked();
    }

    public void lockArea2Configuration () throws STException {
        mRegisterLockConfiguration.lockArea2Conf();
    }

    public boolean isArea1ConfigurationLocked () throws STException {
        return mRegisterLockConfiguration.isArea1ConfLocked();
    }

    public void lockArea1Configuration () throws STException {
        mRegisterLockConfiguration.lockArea1Conf();
    }

    public boolean isFeatureLocked(int featureId) throws STException {
        int regValue = mRegisterLockConfiguration.getRegisterValue();
        // Tests bit featureId of the lock register. Example: register value 0x10 gives true for
        // featureId 4 and false for featureId 0.
        return (((regValue >> featureId) & 1) == 1);
    }

    public boolean isAfiWriteProtected() throws STException {

        return mRegisterAfiProtection.isAfiProtected();
    }

    public void setAfiWriteProtected(final boolean afiWriteProtected) throws STException {

        mRegisterAfiProtection.setAfiProtected(afiWriteProtected);
    }

    /**
     * Listeners hear about writes to the registers that received a configuration listener in
     * initStaticRegisters.
     */
    public void addConfigurationChangeListener(ConfigurationChangeListener listener) {

        mListenerList.add(listener);
    }

    /**
     * Target of every register listener; it logs once and then notifies all listeners.
     */
    private void configurationHasChanged() {

        STLog.i("Tag's configuration has changed");

        notifyListeners();
    }

    protected void notifyListeners() {
        // Calls listeners in the order they were added; a listener that throws keeps the remaining
        // ones from being called.
        for (ConfigurationChangeListener listener : mListenerList) {
            listener.configurationChanged();
        }
    }

    private boolean isPasswordNumberValid(int iPasswordNumber) {
        // Valid IDs are 0 to 3, matching the four password constants.
        return (iPasswordNumber >= 0) && (iPasswordNumber <= 3);
    }

    @Override
    public int getMaxNumberOfAreas() {
        return 2;
    }

    @Override
    public int getConfigurationPasswordNumber() {
        return ST25TVC_CONFIGURATION_PASSWORD_ID;
    }

    /**
     * Lookup by index always returns null; getRegister(featureId, pid) is the map lookup.
     */
    @Override
    public STRegister getRegister(int index) {
        return null;
    }

    /**
     * Interface to ease the configuration change event notification.
     */
    public interface ConfigurationChangeListener {

        /**
         * Method to be called when a tag's parameter change
         */
        void configurationChanged();
    }
}
