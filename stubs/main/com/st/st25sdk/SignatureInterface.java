// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/** The tag's originality signature; the implementations here leave it to ST's NDA version. */
public interface SignatureInterface {
    byte getKeyIdNDA() throws STException;

    boolean isSignatureOkNDA() throws STException;

    byte[] readSignatureNDA() throws STException;

    String getDecodedCertificateNDA() throws STException;
}
