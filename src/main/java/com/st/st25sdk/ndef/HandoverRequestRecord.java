package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * NDEF Handover Request Record class
 */

public class HandoverRequestRecord extends NDEFRecord {

    private byte mVersionMajorNumber;
    private byte mVersionMinorNumber;
    private List<NDEFRecord> mRecords = new ArrayList<>();

    /**
     * Constructor for Handover Request Record creation
     * @param majorVersion Major version (ex: for version 1.0, majorVersion is 1)
     * @param minorVersion Minor version (ex: for version 1.0, minorVersion is 0)
     * @param records List of NDEF Records
     */
    public HandoverRequestRecord(byte majorVersion, byte minorVersion, List<NDEFRecord> records) {
        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_REQUEST);
        setIL(false);

        mVersionMajorNumber = majorVersion;
        mVersionMinorNumber = minorVersion;
        // The given list is kept by reference; getRecords() returns this same list.
        mRecords = records;

        setSR();
    }

    /**
     * Constructor from input byte stream
     * @param buffer input byte stream
     * @throws Exception
     */
    public HandoverRequestRecord(ByteArrayInputStream buffer) throws Exception {
        super(buffer);

        byte[] payloadData = super.getPayload();
        if (payloadData == null) {
            throw new Exception("Invalid ndef data");
        }

        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_REQUEST);

        parse(ByteBuffer.wrap(payloadData));

        if (DBG_NDEF_RECORD) {
            dbgCheckNdefRecordContent(payloadData);
        }
    }

    /**
     * Parsing function
     * @param buffer current byte stream read
     * @throws Exception
     */
    private void parse(ByteBuffer buffer) throws Exception {
        byte versionData = buffer.get();
        mVersionMajorNumber = (byte)((((versionData & 0xF0) >> 4) & 0xFF));
        mVersionMinorNumber = (byte)(versionData & 0x0F);

        // The stream offset skips the version byte, but its length is the whole limit; available()
        // still counts only the remaining bytes.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer.array(), buffer.position(), buffer.limit());

        NDEFRecord record;

        // Collision record
        record = new CollisionResolutionRecord(inputStream);
        mRecords.add(record);

        // First Alternative Carrier record
        record = new AlternativeCarrierRecord(inputStream);
        mRecords.add(record);

        // Following records
        while(inputStream.available() > 0) {
            AlternativeCarrierRecord acRecord = new AlternativeCarrierRecord(inputStream);
            this.mRecords.add(acRecord);
        }
    }

    /**
     * Get the Handover Request Record payload
     *
     * @return Payload as a byte array
     * @throws Exception
     */
    @Override
    public byte[] getPayload() throws Exception  {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Version
        byte version = (byte)((((mVersionMajorNumber & 0x0F)<<4)| (mVersionMinorNumber & 0x0F)) & 0xFF);
        outputStream.write(version);

        // Records are written in list order, so a list built by hand must keep the collision
        // record first for parse() to read it back.
        for(NDEFRecord record : mRecords) {
            outputStream.write(record.serialize());
        }

        return outputStream.toByteArray();
    }

    /**
     * Returns the major version
     * @return major version
     */
    public byte getVersionMajorNumber() { return mVersionMajorNumber; }

    /**
     * Returns the minor version
     * @return minor version
     */
    public byte getVersionMinorNumber() { return mVersionMinorNumber; }

    /**
     * Returns the inner NDEF Records
     * @return list of NDEF Records
     */
    public List<NDEFRecord> getRecords() { return mRecords; }


    @Override
    public String toString() {
        String result;
        result="Handover Request Record:\n";

        result += super.toString();

        // Version
        result += "- Version : "+mVersionMajorNumber+"."+mVersionMinorNumber+"\n";

        // Records
        for(NDEFRecord record : mRecords) {
            result += record.toString();
        }

        return  result;
    }


}
