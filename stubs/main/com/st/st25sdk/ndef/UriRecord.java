// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The NFC Forum URI record: the payload is an identifier code that abbreviates the URI's prefix (the URI RTD
 * table below), then the rest of the URI, the content, in UTF-8.
 */
public class UriRecord extends NDEFRecord {
    private static final String[] URI_PREFIXES = {
            "", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
            "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://", "ftp://",
            "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:", "sips:", "tftp:",
            "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://", "file://", "urn:epc:id:",
            "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:", "urn:nfc:"
    };

    private byte mIdentifierCode;
    private String mContent;

    /** A URI record for the whole URI, its longest known prefix abbreviated. */
    public UriRecord(String uri) {
        int best = 0;
        for (int code = 1; code < URI_PREFIXES.length; code++) {
            if (uri.startsWith(URI_PREFIXES[code]) && URI_PREFIXES[code].length() > URI_PREFIXES[best].length()) {
                best = code;
            }
        }
        mIdentifierCode = (byte) best;
        mContent = uri.substring(URI_PREFIXES[best].length());
        setHeader();
    }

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

    @Override
    public String toString() {
        int code = mIdentifierCode & 0xFF;
        return (code < URI_PREFIXES.length ? URI_PREFIXES[code] : "") + mContent;
    }

    private void setHeader() {
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_URI);
        setSR();
    }
}
