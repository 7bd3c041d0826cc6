// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/** The link to the tag: sends one raw request frame and returns the tag's raw response. */
public interface RFReaderInterface {
    byte[] transceive(byte[] request) throws STException;

    /**
     * Tells the reader how many bytes the next response holds. Readers that must know it in advance override
     * this; Android's NfcV and NfcA return whole frames, so by default there is nothing to do.
     */
    default void setTagResponseLengthInBytes(int length) {
    }
}
