// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;

/** The Type 2 commands of ST's Type 2 tags; the given callers use only the NFC Forum ones. */
public class Type2CustomCommand extends Type2Command {

    public Type2CustomCommand(RFReaderInterface readerInterface) {
        super(readerInterface);
    }
}
