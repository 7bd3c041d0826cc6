// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;

import static com.st.st25sdk.STException.STExceptionCode.CMD_FAILED;
import static com.st.st25sdk.STException.STExceptionCode.ISO15693_BLOCK_NOT_AVAILABLE;

/** ISO 15693 requests sent through the reader; every method returns the raw response, response flags byte first. */
public class Iso15693Command {
    public static final byte HIGH_DATA_RATE_MODE = 0x02;
    /** With the inventory flag set, the request is an inventory and this bit means one slot instead. */
    public static final byte INVENTORY_MODE = 0x04;
    public static final byte ADDRESSED_MODE = 0x20;

    public static final byte ISO15693_CMD_READ_SINGLE_BLOCK = 0x20;
    public static final byte ISO15693_CMD_WRITE_SINGLE_BLOCK = 0x21;
    public static final byte ISO15693_CMD_READ_MULTIPLE_BLOCK = 0x23;
    public static final byte ISO15693_CMD_GET_SYSTEM_INFO = 0x2B;
    public static final byte ISO15693_CMD_EXTENDED_GET_SYSTEM_INFO = 0x3B;

    /** Response flags bit 0 set: byte 1 holds the error code. */
    private static final byte RESPONSE_ERROR_FLAG = 0x01;
    private static final byte ERROR_BLOCK_NOT_AVAILABLE = 0x10;

    protected final RFReaderInterface mReaderInterface;
    /** The UID, most significant byte first. */
    protected final byte[] mUid;
    protected byte mFlag = HIGH_DATA_RATE_MODE | ADDRESSED_MODE;

    public Iso15693Command(RFReaderInterface readerInterface, byte[] uid) {
        mReaderInterface = readerInterface;
        mUid = uid;
    }

    public byte getFlag() {
        return mFlag;
    }

    public byte[] readSingleBlock(int blockNumber) throws STException {
        return send(ISO15693_CMD_READ_SINGLE_BLOCK, false, (byte) blockNumber);
    }

    public byte writeSingleBlock(int blockNumber, byte[] data) throws STException {
        byte[] params = new byte[1 + data.length];
        params[0] = (byte) blockNumber;
        System.arraycopy(data, 0, params, 1, data.length);
        return send(ISO15693_CMD_WRITE_SINGLE_BLOCK, false, params)[0];
    }

    public byte[] readMultipleBlock(int firstBlockNumber, int nbBlocks) throws STException {
        return send(ISO15693_CMD_READ_MULTIPLE_BLOCK, false, (byte) firstBlockNumber, (byte) (nbBlocks - 1));
    }

    /** Get System Information: response flags, information flags, UID, then the fields the flags announce. */
    public byte[] getSystemInfo() throws STException {
        return send(ISO15693_CMD_GET_SYSTEM_INFO, false);
    }

    /**
     * Extended Get System Information, asking for the fields set in infoRequest (bit 2: memory size). Its
     * parameter comes before the UID: flags, command code, infoRequest, UID.
     */
    public byte[] extendedGetSystemInfo(byte infoRequest) throws STException {
        boolean addressed = (mFlag & ADDRESSED_MODE) != 0;
        byte[] request = new byte[3 + (addressed ? mUid.length : 0)];
        request[0] = mFlag;
        request[1] = ISO15693_CMD_EXTENDED_GET_SYSTEM_INFO;
        request[2] = infoRequest;
        for (int k = 0; addressed && k < mUid.length; k++) {
            request[3 + k] = mUid[mUid.length - 1 - k];
        }
        return exchange(request);
    }

    /** Sends the request with this command's own flags and UID. */
    protected byte[] send(byte command, boolean custom, byte... params) throws STException {
        return send(mFlag, mUid, command, custom, params);
    }

    /**
     * Builds the request (flags, command code, the IC manufacturer code for custom commands, the UID
     * least significant byte first in addressed mode, the parameters), sends it and checks the response.
     */
    protected byte[] send(byte flag, byte[] uid, byte command, boolean custom, byte... params) throws STException {
        boolean addressed = (flag & INVENTORY_MODE) == 0 && (flag & ADDRESSED_MODE) != 0;
        byte[] request = new byte[2 + (custom ? 1 : 0) + (addressed ? uid.length : 0) + params.length];
        int i = 0;
        request[i++] = flag;
        request[i++] = command;
        if (custom) {
            request[i++] = TagHelper.ST_MANUFACTURER_CODE;
        }
        if (addressed) {
            for (int k = uid.length - 1; k >= 0; k--) {
                request[i++] = uid[k];
            }
        }
        System.arraycopy(params, 0, request, i, params.length);
        return exchange(request);
    }

    /** Sends the request and checks the response flags: an error flag becomes an STException. */
    protected byte[] exchange(byte[] request) throws STException {
        byte[] response = mReaderInterface.transceive(request);
        if (response == null || response.length == 0) {
            throw new STException(CMD_FAILED);
        }
        if ((response[0] & RESPONSE_ERROR_FLAG) != 0) {
            boolean notAvailable = response.length > 1 && response[1] == ERROR_BLOCK_NOT_AVAILABLE;
            throw new STException(notAvailable ? ISO15693_BLOCK_NOT_AVAILABLE : CMD_FAILED);
        }
        return response;
    }

    protected static byte[] checkLength(byte[] response, int length) throws STException {
        if (response.length != length) {
            throw new STException(CMD_FAILED);
        }
        return response;
    }
}
