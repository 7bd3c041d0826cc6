// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.android;

import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.io.IOException;

/** The reader interface over Android's NfcV technology of a discovered tag (NfcA for a Type 2 tag). */
public class AndroidReaderInterface implements RFReaderInterface {
    private final NfcV mNfcV;
    private final NfcA mNfcA;

    public AndroidReaderInterface(Tag tag) {
        mNfcV = NfcV.get(tag);
        mNfcA = mNfcV == null ? NfcA.get(tag) : null;
    }

    @Override
    public byte[] transceive(byte[] request) throws STException {
        try {
            if (mNfcV != null) {
                if (!mNfcV.isConnected()) {
                    mNfcV.connect();
                }
                return mNfcV.transceive(request);
            }
            if (mNfcA == null) {
                throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
            }
            if (!mNfcA.isConnected()) {
                mNfcA.connect();
            }
            return mNfcA.transceive(request);
        } catch (IOException e) {
            // TagLostException is an IOException: the tag has left the field.
            throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
        }
    }
}
