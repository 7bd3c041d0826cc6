// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.command.Iso15693CustomCommand;

/** A Type 5 tag made by ST, which also answers ST's custom commands. */
public class STType5Tag extends Type5Tag {
    protected Iso15693CustomCommand mIso15693CustomCommand;

    public STType5Tag(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface, uid);
        mIso15693CustomCommand = new Iso15693CustomCommand(readerInterface, uid);
    }
}
