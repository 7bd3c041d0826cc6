// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;

/** The Collision Resolution record of a Handover Request: a 16-bit random number as its payload. */
public class CollisionResolutionRecord extends NDEFRecord {

    public CollisionResolutionRecord(ByteArrayInputStream inputStream) throws Exception {
        super(inputStream);
        if (super.getPayload().length != 2) {
            throw new Exception("Invalid ndef data");
        }
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_COLLISION_RESOLUTION);
    }
}
