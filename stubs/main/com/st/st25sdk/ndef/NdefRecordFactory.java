// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;

public class NdefRecordFactory {

    /** A deep copy of the same class: the record serialized, then parsed by its class's stream constructor. */
    public static NDEFRecord copyRecord(NDEFRecord record) throws Exception {
        return record.getClass().getConstructor(ByteArrayInputStream.class)
                .newInstance(new ByteArrayInputStream(record.serialize()));
    }
}
