// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public class STException extends Exception {

    public enum STExceptionCode {
        BAD_PARAMETER,
        CMD_FAILED,
        IMPLEMENTED_IN_NDA_VERSION,
        INVALID_CCFILE,
        INVALID_DATA_PARAM,
        INVALID_NDEF_DATA,
        ISO15693_BLOCK_NOT_AVAILABLE,
        NDEF_MESSAGE_TOO_BIG,
        NOT_IMPLEMENTED,
        NOT_SUPPORTED,
        TAG_NOT_IN_THE_FIELD
    }

    private final STExceptionCode mError;

    public STException(STExceptionCode error) {
        super(error.toString());
        mError = error;
    }

    /** The data is the tag's raw answer that caused the error; the message shows it in hex. */
    public STException(STExceptionCode error, byte[] data) {
        super(error + ": " + Helper.convertByteArrayToHexString(data));
        mError = error;
    }

    public STExceptionCode getError() {
        return mError;
    }
}
