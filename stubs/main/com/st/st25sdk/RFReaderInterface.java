// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/** The link to the tag: sends one raw request frame and returns the tag's raw response. */
public interface RFReaderInterface {
    byte[] transceive(byte[] request) throws STException;
}
