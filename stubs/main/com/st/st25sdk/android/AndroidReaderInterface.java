// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.android;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.io.IOException;

/** The reader interface over Android's NfcV technology of a discovered tag. */
public class AndroidReaderInterface implements RFReaderInterface {
    private final NfcV mNfcV;

    public AndroidReaderInterface(Tag tag) {
        // Only NfcV here; the SDK also reaches NfcA tags.
        mNfcV = NfcV.get(tag);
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
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (IOException e) {
            // TagLostException is an IOException: the tag has left the field.
            throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
        }
    }
}
