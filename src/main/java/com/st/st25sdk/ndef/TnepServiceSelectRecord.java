/*
 * Represents an NDEF record of the NFC Forum well-known TNEP service-select type, whose payload
 * carries one service name. One constructor builds the record from a non-empty name. The other
 * lets the base class read a record from a stream and then decodes its raw payload into
 * mServiceName. getPayload re-encodes that name as a length byte followed by its UTF-8 bytes, so
 * the parsing and serializing paths share one layout.
 */
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TnepServiceSelectRecord extends NDEFRecord {

    /**
     * Held as decoded text. Both constructors either set it or throw, and getPayload and toString
     * read it, so it is never null once construction succeeds.
     */
    private String mServiceName;

    //---------------------------------------------------------------------------------------------
    // Creation
    //---------------------------------------------------------------------------------------------
    public TnepServiceSelectRecord(String serviceName) throws Exception {
        if(serviceName == null || serviceName.length() == 0) {
            throw new Exception("Bad serviceName parameter!");
        }
        // Update header
        // TNF 1 = NFC Forum well-known type
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_TNEP_SERVICE_SELECT);

        setIL(false); // we don't support IDs

        mServiceName = serviceName;

        setSR();
    }

    //---------------------------------------------------------------------------------------------
    // Parsing
    //---------------------------------------------------------------------------------------------
    public TnepServiceSelectRecord(ByteArrayInputStream ndefInputStream) throws Exception {

        super(ndefInputStream);

        // Parse content data
        byte [] payload = super.getPayload();
        // super.getPayload is called on purpose here: this class's own getPayload rebuilds the
        // bytes from mServiceName, which is still null at this point and would throw.
        if(payload == null) {
            throw new Exception("Invalid ndef data");
        }

        // Update header
        // TNF 1 = NFC Forum well-known type
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_TNEP_SERVICE_SELECT);

        ByteBuffer ndefBuffer = ByteBuffer.wrap(payload);
        parse(ndefBuffer);

        if (DBG_NDEF_RECORD) {
            dbgCheckNdefRecordContent(payload);
        }
    }

    //---------------------------------------------------------------------------------------------
    // Getters/Setters
    //---------------------------------------------------------------------------------------------

    @Override
    public byte[] getPayload() {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The payload is rebuilt on every call. A name of "svc" gives 0x03 followed by its three
        // UTF-8 bytes, four bytes in all. Multi-byte characters count as several bytes in the
        // length.
        byte[] serviceNameBytes = mServiceName.getBytes(Charset.forName("UTF-8"));

        // write the service name Length
        stream.write(serviceNameBytes.length);

        // write the service name
        stream.write(serviceNameBytes, 0, serviceNameBytes.length);

        return stream.toByteArray();
    }

    public String getServiceName() {
        return mServiceName;
    }

    /*
        Service Name Length in the payload
    */
    private void parse(ByteBuffer ndefBuffer) throws Exception {

        // Get the Service name
        int serviceNameLength = ndefBuffer.get() & 0xFF;

        // The length byte is read unsigned, so names of 1 to 255 bytes parse; 0 is rejected.
        if (serviceNameLength <= 0) {
            throw new Exception("Invalid ndef data");
        }

        // ByteBuffer.get(byte[]) throws BufferUnderflowException when fewer bytes remain than the
        // length byte claims. Any bytes after the name are ignored.
        byte [] serviceNameBytes = new byte[serviceNameLength];
        ndefBuffer.get(serviceNameBytes);
        mServiceName = new String(serviceNameBytes, Charset.forName("UTF-8"));
    }

    //---------------------------------------------------------------------------------------------
    // Display
    //---------------------------------------------------------------------------------------------

    @Override
    public String toString() {

        String output = "TNEP Service Select Record:\n" + super.toString();
        output += "- Service Name : \"" + mServiceName + "\"\n";

        return output;
    }
}
