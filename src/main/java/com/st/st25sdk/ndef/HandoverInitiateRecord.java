package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * NDEF Handover Initiate Record class
 */

public class HandoverInitiateRecord extends NDEFRecord {

    private byte mVersionMajorNumber;
    private byte mVersionMinorNumber;
    private List<AlternativeCarrierRecord> mAlternativeCarrierRecords = new ArrayList<AlternativeCarrierRecord>();

    /**
     * Constructor for Handover Initiate Record creation
     * @param majorVersion Major version (ex: for version 1.0, majorVersion is 1)
     * @param minorVersion Minor version (ex: for version 1.0, minorVersion is 0)
     * @param alternativeCarriers Alternative Carrier Records list
     */
    public HandoverInitiateRecord(byte majorVersion, byte minorVersion, List<AlternativeCarrierRecord> alternativeCarriers) {
        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_INITIATE);
        setIL(false);

        mVersionMajorNumber = majorVersion;
        mVersionMinorNumber = minorVersion;
        // The caller's list is stored as given, not copied, so later changes to it alter this
        // record's payload.
        mAlternativeCarrierRecords = alternativeCarriers;

        setSR();
    }

    /**
     * Constructor from input byte stream
     * @param buffer input byte stream
     * @throws Exception
     */
    public HandoverInitiateRecord(ByteArrayInputStream buffer) throws Exception {
        super(buffer);

        byte[] payload = super.getPayload();
        if (payload == null) {
            throw new Exception("Invalid ndef data");
        }

        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_INITIATE);

        // The type must be set before parsing, since the base constructor read whatever type the
        // stream carried.
        parse(ByteBuffer.wrap(payload));

        if (DBG_NDEF_RECORD) {
            dbgCheckNdefRecordContent(payload);
        }
    }

    /**
     * Parsing function
     * @param buffer current byte stream read
     * @throws Exception
     */
    private void parse(ByteBuffer buffer) throws Exception {
        // The first payload byte packs the version: major in the high nibble, minor in the low
        // nibble, so 0x12 reads as 1.2.
        byte versionData = buffer.get();
        // The high nibble is masked before the shift, so a version byte of 0xA0 gives 10, not a
        // sign-extended -6.
        mVersionMajorNumber = (byte)((((versionData & 0xF0) >> 4) & 0xFF));
        mVersionMinorNumber = (byte)(versionData & 0x0F);

        // The wrapped payload array starts at zero, so the stream length here is the full limit
        // rather than the bytes left after the version byte; available() still counts only from
        // the current position.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer.array(), buffer.position(), buffer.limit());

        // Each pass consumes one complete Alternative Carrier record; any trailing bytes that
        // don't form a whole record make the constructor throw, and the partial list is kept.
        while(inputStream.available() > 0) {
            AlternativeCarrierRecord record = new AlternativeCarrierRecord(inputStream);
            this.mAlternativeCarrierRecords.add(record);
        }
    }

    /**
     * Get the Handover Initiate Record payload
     *
     * @return Payload as a byte array
     * @throws Exception
     */
    @Override
    public byte[] getPayload() throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Version number
        byte version = (byte)((((mVersionMajorNumber & 0x0F)<<4)| (mVersionMinorNumber & 0x0F)) & 0xFF);
        outputStream.write(version);

        // Alternative Carrier
        for(AlternativeCarrierRecord record : mAlternativeCarrierRecords) {
            outputStream.write(record.serialize());
        }

        return outputStream.toByteArray();
    }

    /**
     * Returns the major version
     * @return major version
     */
    public byte getVersionMajorNumber() {
        return mVersionMajorNumber;
    }

    /**
     * Returns the minor version
     * @return minor version
     */
    public byte getVersionMinorNumber() {
        return mVersionMinorNumber;
    }

    /**
     * Returns the alternative carriers
     * @return alternative carriers
     */
    public List<AlternativeCarrierRecord> getAlternativeCarrierRecords() {
        return mAlternativeCarrierRecords;
    }

    @Override
    public String toString() {
        String result;
        result="Handover Initiate Record:\n";

        result += super.toString();

        // Version
        result += "- Version : "+mVersionMajorNumber+"."+mVersionMinorNumber+"\n";
        for(AlternativeCarrierRecord record : mAlternativeCarrierRecords) {
            result+=record.toString();
        }

        return result;

    }


}
