// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The NFC Forum URI record: the payload is an identifier code that abbreviates the URI's prefix (the URI RTD
 * table), then the rest of the URI, the content, in UTF-8.
 */
public class UriRecord extends NDEFRecord {
    private byte mIdentifierCode;
    private String mContent;

    public UriRecord(ByteArrayInputStream inputStream) throws Exception {
        super(inputStream);
        byte[] payload = super.getPayload();
        if (payload.length == 0) {
            throw new Exception("Invalid ndef data");
        }
        mIdentifierCode = payload[0];
        mContent = new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
        setHeader();
    }

    /** The URI without its abbreviated prefix. */
    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
        setSR();
    }

    @Override
    public byte[] getPayload() {
        byte[] content = mContent.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[1 + content.length];
        payload[0] = mIdentifierCode;
        System.arraycopy(content, 0, payload, 1, content.length);
        return payload;
    }

    private void setHeader() {
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_URI);
        setSR();
    }
}
