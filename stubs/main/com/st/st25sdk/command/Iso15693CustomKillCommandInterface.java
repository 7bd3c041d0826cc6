// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.STException;

/** A tag that can be killed (made silent for good) with its kill password. */
public interface Iso15693CustomKillCommandInterface {
    byte kill(byte[] password) throws STException;

    byte writeKill(byte[] password) throws STException;

    byte lockKill() throws STException;
}
