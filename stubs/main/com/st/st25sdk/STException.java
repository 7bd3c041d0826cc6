// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public class STException extends Exception {

    public enum STExceptionCode {
        BAD_PARAMETER,
        CMD_FAILED,
        ISO15693_BLOCK_NOT_AVAILABLE,
        NOT_IMPLEMENTED,
        TAG_NOT_IN_THE_FIELD
    }

    private final STExceptionCode mError;

    public STException(STExceptionCode error) {
        super(error.toString());
        mError = error;
    }

    public STExceptionCode getError() {
        return mError;
    }
}
