// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * ST's custom ISO 15693 commands (IC manufacturer code 02h): the ST25DV configuration (static) and dynamic
 * registers, and the ST25TV(C) configuration by feature and parameter, passwords, kill, untraceable mode and
 * the initiated inventory. Each method returns the raw response, response flags byte first.
 */
public class Iso15693CustomCommand extends Iso15693Command {
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_READ_CONFIG = (byte) 0xA0;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG = (byte) 0xA1;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_READ_DYN_CONFIG = (byte) 0xAD;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_WRITE_DYN_CONFIG = (byte) 0xAE;
    public static final byte ISO15693_CUSTOM_ST_CMD_KILL = (byte) 0xA6;
    public static final byte ISO15693_CUSTOM_ST_CMD_WRITE_PASSWORD = (byte) 0xB1;
    public static final byte ISO15693_CUSTOM_ST_CMD_PRESENT_PASSWORD = (byte) 0xB3;
    public static final byte ISO15693_CUSTOM_ST_CMD_GET_RANDOM_NUMBER = (byte) 0xB4;
    public static final byte ISO15693_CUSTOM_ST_CMD_TOGGLE_UNTRACEABLE = (byte) 0xBA;
    public static final byte ISO15693_CUSTOM_ST_CMD_INVENTORY_INITIATED = (byte) 0xD1;
    public static final byte ISO15693_CUSTOM_ST_CMD_INITIATE = (byte) 0xD2;
    /** Inventory request flag: the AFI field is present. */
    private static final byte AFI_FLAG = 0x10;
    /** The kill password shares number 0 with the configuration password. */
    private static final byte KILL_PASSWORD_NUMBER = 0x00;

    public Iso15693CustomCommand(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface, uid);
    }

    /** Response: flags, then the register value. */
    public byte[] readConfig(byte registerAddress) throws STException {
        return checkLength(send(ISO15693_CUSTOM_ST25DV_CMD_READ_CONFIG, true, registerAddress), 2);
    }

    public byte writeConfig(byte registerAddress, byte value) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG, true, registerAddress, value)[0];
    }

    /** Response: flags, then the dynamic register value. */
    public byte[] readDynConfig(byte registerAddress) throws STException {
        return checkLength(send(ISO15693_CUSTOM_ST25DV_CMD_READ_DYN_CONFIG, true, registerAddress), 2);
    }

    public byte writeDynConfig(byte registerAddress, byte value) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_DYN_CONFIG, true, registerAddress, value)[0];
    }

    /** Read Configuration of a feature's parameter. Response: flags, then the value, least significant byte first. */
    public byte[] readConfig(byte featureId, byte parameterId) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_READ_CONFIG, true, featureId, parameterId);
    }

    public byte writeConfig(byte featureId, byte parameterId, byte data) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG, true, featureId, parameterId, data)[0];
    }

    /** The data goes least significant byte first. */
    public byte writeConfig(byte featureId, byte parameterId, byte[] data) throws STException {
        byte[] params = Helper.concatenateByteArrays(new byte[]{featureId, parameterId}, data);
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG, true, params)[0];
    }

    /** Response: flags, then the 2-byte random number that scrambles the next password. */
    public byte[] getRandomNumber(byte flag, byte[] uid) throws STException {
        return send(flag, uid, ISO15693_CUSTOM_ST_CMD_GET_RANDOM_NUMBER, true);
    }

    public byte presentPwd(byte passwordNumber, byte[] password, byte flag, byte[] uid) throws STException {
        byte[] params = Helper.concatenateByteArrays(new byte[]{passwordNumber}, password);
        return send(flag, uid, ISO15693_CUSTOM_ST_CMD_PRESENT_PASSWORD, true, params)[0];
    }

    public byte writePwd(byte passwordNumber, byte[] password) throws STException {
        byte[] params = Helper.concatenateByteArrays(new byte[]{passwordNumber}, password);
        return send(ISO15693_CUSTOM_ST_CMD_WRITE_PASSWORD, true, params)[0];
    }

    public byte toggleUntraceableMode(byte[] password, int passwordNumber, byte flag, byte[] uid) throws STException {
        byte[] params = Helper.concatenateByteArrays(new byte[]{(byte) passwordNumber}, password);
        return send(flag, uid, ISO15693_CUSTOM_ST_CMD_TOGGLE_UNTRACEABLE, true, params)[0];
    }

    public byte kill(byte[] password) throws STException {
        byte[] params = Helper.concatenateByteArrays(new byte[]{KILL_PASSWORD_NUMBER}, password);
        return send(ISO15693_CUSTOM_ST_CMD_KILL, true, params)[0];
    }

    /** Writes the kill password (password number 0). */
    public byte writeKill(byte[] password) throws STException {
        return writePwd(KILL_PASSWORD_NUMBER, password);
    }

    /** Initiate, not addressed: the tags in the field enter the initiated state. Response: flags, DSFID, UID. */
    public byte[] initiate(byte flags) throws STException {
        return send((byte) (flags & ~ADDRESSED_MODE), mUid, ISO15693_CUSTOM_ST_CMD_INITIATE, true);
    }

    public byte[] inventoryInitiated(byte flags) throws STException {
        return inventoryInitiated(flags, (byte) 0, new byte[0]);
    }

    public byte[] inventoryInitiated(byte flags, byte afi, byte[] mask) throws STException {
        return inventoryInitiated(flags, afi, mask, (byte) (mask.length * 8));
    }

    /**
     * Inventory Initiated: flags (the inventory flag is set here), the AFI if the flags announce it, the mask
     * length in bits and the mask. Response: flags, DSFID, UID.
     */
    public byte[] inventoryInitiated(byte flags, byte afi, byte[] mask, byte maskLengthInBits) throws STException {
        byte inventoryFlags = (byte) (flags | INVENTORY_MODE);
        int maskBytes = ((maskLengthInBits & 0xFF) + 7) / 8;
        boolean withAfi = (inventoryFlags & AFI_FLAG) != 0;
        byte[] params = new byte[(withAfi ? 1 : 0) + 1 + maskBytes];
        int i = 0;
        if (withAfi) {
            params[i++] = afi;
        }
        params[i++] = maskLengthInBits;
        System.arraycopy(mask, 0, params, i, Math.min(maskBytes, mask.length));
        return send(inventoryFlags, mUid, ISO15693_CUSTOM_ST_CMD_INVENTORY_INITIATED, true, params);
    }
}
