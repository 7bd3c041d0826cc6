// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.STException;

/** The NFC Forum Type 2 Tag commands: READ, WRITE and SECTOR SELECT. */
public interface Type2CommandInterface {
    byte[] read(byte blockAddress) throws STException;

    byte[] write(byte blockAddress, byte[] data) throws STException;

    byte[] sectorSelectCmdPacket1() throws STException;

    byte[] sectorSelectCmdPacket2(byte sector) throws STException;

    byte[] sectorSelect(byte sector) throws STException;
}
