// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import com.st.st25sdk.CachedData;
import com.st.st25sdk.STException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An NDEF message: its records, MB set on the first and ME on the last. A tag caches the message it last read or
 * wrote; the message cannot read itself again, so updating its cache drops it.
 */
public class NDEFMsg extends CachedData {
    private static final int NDEF_MESSAGE_TLV = 0x03;
    private static final int TERMINATOR_TLV = 0xFE;

    private final List<NDEFRecord> mRecords = new ArrayList<>();
    {
        mCacheValid = true;
    }

    public NDEFMsg() {
    }

    /** Parses a serialized message (no TLV around it). */
    public NDEFMsg(byte[] data) throws Exception {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        while (inputStream.available() > 0) {
            mRecords.add(new NDEFRecord(inputStream));
        }
    }

    public void addRecord(NDEFRecord record) {
        mRecords.add(record);
    }

    public int getNbrOfRecords() {
        return mRecords.size();
    }

    public byte[] serialize() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < mRecords.size(); i++) {
            NDEFRecord record = mRecords.get(i);
            record.setMB(i == 0);
            record.setME(i == mRecords.size() - 1);
            out.write(record.serialize());
        }
        return out.toByteArray();
    }

    /** The length in bytes of the serialized message. */
    public int getLength() throws Exception {
        return serialize().length;
    }

    /** The message in an NDEF TLV followed by a Terminator TLV, as a Type 2 tag holds it. */
    public byte[] formatType2() throws Exception {
        return formatTlv(serialize());
    }

    /** The message in an NDEF TLV followed by a Terminator TLV, as a Type 5 tag holds it. */
    public byte[] formatType5() throws Exception {
        return formatTlv(serialize());
    }

    /** A copy whose records are copies. */
    public NDEFMsg copy() throws STException {
        NDEFMsg copy = new NDEFMsg();
        try {
            for (NDEFRecord record : mRecords) {
                copy.addRecord(NdefRecordFactory.copyRecord(record));
            }
        } catch (Exception e) {
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        return copy;
    }

    /** Type 03h, the length on 1 byte (below 255) or FFh and 2 bytes, the message, then FEh. */
    private static byte[] formatTlv(byte[] message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(NDEF_MESSAGE_TLV);
        if (message.length < 0xFF) {
            out.write(message.length);
        } else {
            out.write(0xFF);
            out.write(message.length >> 8);
            out.write(message.length);
        }
        out.write(message, 0, message.length);
        out.write(TERMINATOR_TLV);
        return out.toByteArray();
    }

    @Override
    public void validateCache() {
        mCacheValid = true;
    }

    @Override
    public void updateCache() {
        invalidateCache();
    }
}
