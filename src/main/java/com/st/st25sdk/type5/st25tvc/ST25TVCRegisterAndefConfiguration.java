package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * 16-bit register at address 4, offset 1. The low byte holds the enable flags and ANDEF_BYTE; the
 * high byte holds ANDEF_BLOCK.
 */
public class ST25TVCRegisterAndefConfiguration extends STType5Register {

    /**
     * Create a ST25TVCRegisterAndefConfiguration instance
     *
     * @param iso15693Tag Tag hosting the register
     */
    public static ST25TVCRegisterAndefConfiguration newInstance(Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterAndefConfiguration(iso15693Tag, 4, 1,
                "AndefConfig", "Augmented NDEF Configuration register.\r\n" +
                "Sets various parameters to be included in the ANDEF data, as well as its physical location in EEPROM",
                STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_16_BITS);

    }

    /**
     * STRegister Constructor
     *
     * @param customCommand tag using this register
     * @param address       Address of the register within the tag
     * @param offset        Offset of the register within the system register
     * @param name          Name of the register
     * @param description   Description of the register
     * @param dataSize      Size of the register data in byte
     */
    public ST25TVCRegisterAndefConfiguration(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
        super(customCommand, address, offset, name, description, accessRights, dataSize);

        // The masks split the 16 bits with no overlap: 0x01|0x02|0x04|0x08|0x10|0x20|0xc0|0xff00 =
        // 0xffff. ANDEF_BYTE is two bits wide, so it holds 0 to 3, and ANDEF_BLOCK is eight bits
        // wide, so it holds 0 to 255.
        createFieldHash(new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("ANDEF_UID_EN", "1: UID is added to the ANDEF URI" , 0x01));
                add(new STRegisterField("ANDEF_CUS_EN", "1: Custom data is added to the ANDEF URI", 0x02));
                add(new STRegisterField("ANDEF_UTC_EN", "1: Unique Tap Code is added to the ANDEF URI", 0x04));
                add(new STRegisterField("RFU", "RFU", 0x08));
                add(new STRegisterField("ANDEF_TD_EN", "1: Tamper Detected message is added to the ANDEF URI", 0x10));
                add(new STRegisterField("ANDEF_SEP_EN", "1: ANDEF separator is enabled", 0x20));
                add(new STRegisterField("ANDEF_BYTE", "ANDEF Byte position within ANDEF_BLOCK\n", 0xc0));
                add(new STRegisterField("ANDEF_BLOCK", "ANDEF Block address where the ANDEF starts\n", 0xff00));
            }
        });
    }

    /**
     * Get enable status for "ANDEF UID"
     *
     * @return true if ANDEF UID is enabled, or false if not
     * @throws STException STException
     */
    public boolean isUidEnabled() throws STException {
        // Each enable flag is a single-bit field, so comparing against 1 is enough to test it.
        return (0x01 ==  getRegisterField("ANDEF_UID_EN").getValue());
    }

    /**
     * Enable or disable "ANDEF UID"
     *
     * @param enable true to enable "ANDEF UID", false to disable it
     * @throws STException STException
     */
    public void enableUid(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        getRegisterField("ANDEF_UID_EN").setValue(value);
    }

    /**
     * Get enable status for "ANDEF Custom Message"
     *
     * @return true if ANDEF Custom Message is enabled, or false if not
     * @throws STException STException
     */
    public boolean isCustomMsgEnabled() throws STException {
        return (0x01 == getRegisterField("ANDEF_CUS_EN").getValue());
    }

    /**
     * Enable or disable "ANDEF Custom Message"
     *
     * @param enable true to enable "ANDEF Custom Message", false to disable it
     * @throws STException STException
     */
    public void enableCustomMsg(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        getRegisterField("ANDEF_CUS_EN").setValue(value);
    }

    /**
     * Get enable status for "ANDEF Unique Tap Code"
     *
     * @return true if ANDEF Unique Tap Code is enabled, or false if not
     * @throws STException STException
     */
    public boolean isUniqueTapCodeEnabled() throws STException {
        return (0x01 == getRegisterField("ANDEF_UTC_EN").getValue());
    }

    /**
     * Enable or disable "ANDEF Unique Tap Code"
     *
     * @param enable true to enable "ANDEF Unique Tap Code", false to disable it
     * @throws STException STException
     */
    public void enableUniqueTapCode(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        getRegisterField("ANDEF_UTC_EN").setValue(value);
    }

    /**
     * Get enable status for "ANDEF Tamper Detect Message"
     *
     * @return true if ANDEF Tamper Detect Message is enabled, or false if not
     * @throws STException STException
     */
    public boolean isTamperDetectMsgEnabled() throws STException {
        return (0x01 == getRegisterField("ANDEF_TD_EN").getValue());
    }

    /**
     * Enable or disable "ANDEF Tamper Detect Message"
     *
     * @param enable true to enable "ANDEF Tamper Detect Message", false to disable it
     * @throws STException STException
     */
    public void enableTamperDetection(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        getRegisterField("ANDEF_TD_EN").setValue(value);
    }

    /**
     * Get enable status for "ANDEF Separator"
     *
     * @return true if ANDEF Separator is enabled, or false if not
     * @throws STException STException
     */
    public boolean isSeparatorEnabled() throws STException {
        return (0x01 == getRegisterField("ANDEF_SEP_EN").getValue());
    }

    /**
     * Enable or disable "ANDEF Separator"
     *
     * @param enable true to enable "ANDEF Separator", false to disable it
     * @throws STException STException
     */
    public void enableSeparator(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        getRegisterField("ANDEF_SEP_EN").setValue(value);
    }

    /**
     * Set address of ANDEF Block
     *
     * @param blockAddress address of the ANDEF block
     * @throws STException STException
     */
    public void setBlockAddress(byte blockAddress) throws STException {
        // A byte argument widens with sign extension: block 200 passed as (byte)200 arrives as
        // -56. What the field then stores depends on how setValue masks negative values.
        getRegisterField("ANDEF_BLOCK").setValue(blockAddress);
    }

    /**
     * Get address of ANDEF Block
     *
     * @return address of the ANDEF block
     * @throws STException STException
     */
    public byte getBlockAddress() throws STException {
        // The cast makes blocks 128 to 255 come back negative, for example 200 returns -56. Mask
        // with 0xff to get the unsigned block number.
        return (byte) getRegisterField("ANDEF_BLOCK").getValue();
    }

    /**
     * Set ANDEF Byte offset within block
     *
     * @param byteOffset byte offset value
     * @throws STException STException
     */
    public void setByteOffset(byte byteOffset) throws STException {
        // Only 0 to 3 fit the two-bit ANDEF_BYTE field.
        getRegisterField("ANDEF_BYTE").setValue(byteOffset);
    }

    /**
     * Get ANDEF byte offset within block
     *
     * @return start byte offset within block
     * @throws STException STException
     */
    public byte getByteOffset() throws STException {
        return (byte) getRegisterField("ANDEF_BYTE").getValue();
    }

    /**
     * Set ANDEF position within the tag user memory
     *
     * @param startAddress ANDEF start address within tag memory (bytes)
     * @throws STException STException
     */
    public void setStartAddressInBytes(int startAddress) throws STException {
        // Blocks are 4 bytes wide, so byte address 13 gives block 3 and offset 1. Addresses at or
        // above 1024 are past block 255 and do not fit the 8-bit ANDEF_BLOCK field.
        byte block = (byte) (startAddress / 4);
        getRegisterField("ANDEF_BLOCK").setValue(block);

        // The remainder is always 0 to 3 for a non-negative address, so it fits the two-bit
        // ANDEF_BYTE field.
        byte byteOffset = (byte) (startAddress % 4);
        getRegisterField("ANDEF_BYTE").setValue(byteOffset);
    }

    /**
     * Get ANDEF position within the tag user memory
     *
     * @return ANDEF start address within tag memory (bytes)
     * @throws STException STException
     */
    public int getStartAddressInBytes() throws STException {
        int block = getRegisterField("ANDEF_BLOCK").getValue();
        byte byteOffset = (byte) getRegisterField("ANDEF_BYTE").getValue();

        // Inverse of setStartAddressInBytes: block 3 with offset 1 gives 13.
        return (block * 4) + byteOffset;
    }


}
