// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public class Helper {
    public static int convertByteToUnsignedInt(byte value) {
        return value & 0xFF;
    }
}
