// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type2;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/** A Type 2 tag made by ST. */
public class STType2Tag extends Type2Tag {

    public STType2Tag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }
}
