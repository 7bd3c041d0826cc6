/*
 * Represents an NDEF record of the NFC Forum well-known TNEP status type, whose payload is a
 * single status byte. It can be built from a given status or parsed from a stream. When parsing,
 * the base class reads the record and parse takes the first payload byte. getPayload writes that
 * byte back out, and toString labels it.
 */
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class TnepStatusRecord extends NDEFRecord {

    public final static byte TNEP_PROTOCOL_SUCCESS = (byte) 0x00;
    public final static byte TNEP_PROTOCOL_ERROR = (byte) 0x01;

    /**
     * Any byte value is accepted here. Only 0x00 is treated as success by toString.
     */
    private byte mTnepStatus;

    //---------------------------------------------------------------------------------------------
    // Creation
    //---------------------------------------------------------------------------------------------
    public TnepStatusRecord(byte protocolStatus) {
        // Update header
        // TNF 1 = NFC Forum well-known type
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_TNEP_STATUS);

        setIL(false); // we don't support IDs

        mTnepStatus = protocolStatus;

        setSR();
    }

    //---------------------------------------------------------------------------------------------
    // Parsing
    //---------------------------------------------------------------------------------------------
    public TnepStatusRecord(ByteArrayInputStream ndefInputStream) throws Exception {

        super(ndefInputStream);

        // Parse content data
        byte [] payload = super.getPayload();
        // The base payload is read directly rather than through the override, which would
        // serialize the still-unset status field instead of the parsed bytes.
        if(payload == null) {
            throw new Exception("Invalid ndef data");
        }

        // Update header
        // TNF 1 = NFC Forum well-known type
        setTnf(NDEF_TNF_WELL_KNOWN);
        setType(RTD_TNEP_STATUS);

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

        // Write status
        stream.write(mTnepStatus);

        return stream.toByteArray();
    }

    public byte getTnepStatus() {
        return mTnepStatus;
    }

    /**
     * Reads only the first payload byte. An empty payload makes ByteBuffer.get throw
     * BufferUnderflowException, and extra bytes are ignored.
     */
    private void parse(ByteBuffer ndefBuffer) throws Exception {

        // Get the status
        mTnepStatus = ndefBuffer.get();

    }

    //---------------------------------------------------------------------------------------------
    // Display
    //---------------------------------------------------------------------------------------------

    @Override
    public String toString() {

        String output = "TNEP Status Record:\n" + super.toString();
        // A negative byte is formatted as unsigned, so a status of (byte) 0xFF prints as "0xFF".
        // Any value other than 0x00 is then labelled Error.
        output += "- TnepStatus : 0x" + String.format("%02x", mTnepStatus).toUpperCase();
        output += (mTnepStatus == TNEP_PROTOCOL_SUCCESS) ? " (Success)\n" : " (Error)\n";

        return output;
    }
}
