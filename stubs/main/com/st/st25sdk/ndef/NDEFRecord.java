// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import com.st.st25sdk.Helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An NDEF record (NFC Forum NDEF): a header byte with the flags MB, ME, CF, SR, IL and the 3-bit TNF, the type
 * length, the payload length (1 byte if SR, else 4), the ID length (if IL), then the type, the ID and the payload.
 * Subclasses build their payload in getPayload().
 */
public class NDEFRecord {
    public static final short NDEF_TNF_EMPTY = 0;
    public static final short NDEF_TNF_WELL_KNOWN = 1;
    public static final short TNF_WELL_KNOWN = NDEF_TNF_WELL_KNOWN;

    /** NFC Forum well-known record types. */
    public static final byte[] RTD_URI = rtd("U");
    public static final byte[] RTD_ALTERNATIVE_CARRIER = rtd("ac");
    public static final byte[] RTD_COLLISION_RESOLUTION = rtd("cr");
    public static final byte[] RTD_HANDOVER_INITIATE = rtd("Hi");
    public static final byte[] RTD_HANDOVER_MEDIATION = rtd("Hm");
    public static final byte[] RTD_HANDOVER_REQUEST = rtd("Hr");
    public static final byte[] RTD_TNEP_SERVICE_SELECT = rtd("Ts");
    public static final byte[] RTD_TNEP_STATUS = rtd("Te");

    /** When set, records parsed from a stream check that their getPayload() gives back the bytes parsed. */
    public static boolean DBG_NDEF_RECORD = false;

    private static final int FLAG_MB = 0x80;
    private static final int FLAG_ME = 0x40;
    private static final int FLAG_CF = 0x20;
    private static final int FLAG_SR = 0x10;
    private static final int FLAG_IL = 0x08;
    private static final int TNF_MASK = 0x07;

    private short mTnf = NDEF_TNF_EMPTY;
    private byte[] mType = new byte[0];
    private byte[] mId = new byte[0];
    private byte[] mPayload = new byte[0];
    private boolean mMB;
    private boolean mME;
    private boolean mCF;
    private boolean mSR;
    private boolean mIL;

    public NDEFRecord() {
    }

    /** Reads exactly one record from the stream. */
    public NDEFRecord(ByteArrayInputStream inputStream) throws Exception {
        int header = readByte(inputStream);
        mMB = (header & FLAG_MB) != 0;
        mME = (header & FLAG_ME) != 0;
        mCF = (header & FLAG_CF) != 0;
        mSR = (header & FLAG_SR) != 0;
        mIL = (header & FLAG_IL) != 0;
        mTnf = (short) (header & TNF_MASK);
        int typeLength = readByte(inputStream);
        long payloadLength = readByte(inputStream);
        if (!mSR) {
            for (int i = 0; i < 3; i++) {
                payloadLength = (payloadLength << 8) | readByte(inputStream);
            }
        }
        int idLength = mIL ? readByte(inputStream) : 0;
        mType = readBytes(inputStream, typeLength);
        mId = readBytes(inputStream, idLength);
        mPayload = readBytes(inputStream, payloadLength);
    }

    /** The payload as parsed; subclasses build theirs from their fields. */
    public byte[] getPayload() throws Exception {
        return mPayload;
    }

    public byte[] serialize() throws Exception {
        byte[] payload = getPayload();
        if (payload == null) {
            payload = new byte[0];
        }
        mSR = payload.length < 256;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((mMB ? FLAG_MB : 0) | (mME ? FLAG_ME : 0) | (mCF ? FLAG_CF : 0) | (mSR ? FLAG_SR : 0)
                | (mIL ? FLAG_IL : 0) | (mTnf & TNF_MASK));
        out.write(mType.length);
        if (mSR) {
            out.write(payload.length);
        } else {
            out.write(payload.length >>> 24);
            out.write(payload.length >>> 16);
            out.write(payload.length >>> 8);
            out.write(payload.length);
        }
        if (mIL) {
            out.write(mId.length);
        }
        out.write(mType);
        if (mIL) {
            out.write(mId);
        }
        out.write(payload);
        return out.toByteArray();
    }

    public void setTnf(short tnf) {
        mTnf = tnf;
    }

    public void setType(byte[] type) {
        mType = type == null ? new byte[0] : type;
    }

    /** Whether the record carries an ID (the ID length field and the ID). */
    public void setIL(boolean il) {
        mIL = il;
    }

    /** Sets the Short Record flag when the payload fits in 255 bytes. */
    public void setSR() {
        try {
            byte[] payload = getPayload();
            mSR = payload == null || payload.length < 256;
        } catch (Exception e) {
            mSR = false;
        }
    }

    void setMB(boolean mb) {
        mMB = mb;
    }

    void setME(boolean me) {
        mME = me;
    }

    /** Checks that the payload built from the parsed fields is the payload that was parsed. */
    protected void dbgCheckNdefRecordContent(byte[] parsedPayload) throws Exception {
        byte[] built = getPayload();
        if (!Arrays.equals(built, parsedPayload)) {
            throw new Exception("NDEF record content mismatch: parsed " + Helper.convertByteArrayToHexString(parsedPayload)
                    + ", built " + Helper.convertByteArrayToHexString(built));
        }
    }

    private static byte[] rtd(String type) {
        return type.getBytes(StandardCharsets.US_ASCII);
    }

    private static int readByte(ByteArrayInputStream inputStream) throws Exception {
        int value = inputStream.read();
        if (value < 0) {
            throw new Exception("Invalid ndef data");
        }
        return value;
    }

    private static byte[] readBytes(ByteArrayInputStream inputStream, long length) throws Exception {
        if (length > inputStream.available()) {
            throw new Exception("Invalid ndef data");
        }
        byte[] data = new byte[(int) length];
        inputStream.read(data, 0, data.length);
        return data;
    }
}
