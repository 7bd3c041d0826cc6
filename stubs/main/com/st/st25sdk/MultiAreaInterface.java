// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public interface MultiAreaInterface {
    /** The area (numbered from 1) holding the given user memory byte address. */
    int getAreaFromByteAddress(int byteAddress) throws STException;
}
