// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;

/** Type 5 memory access for writing NDEF data, with default request flags of its own. */
public class NdefType5Command extends Type5MemoryCommand {

    public NdefType5Command(RFReaderInterface readerInterface, byte[] uid, byte flags, int nbrOfBytesPerBlock) {
        super(readerInterface, uid, nbrOfBytesPerBlock);
        mFlag = flags;
    }
}
