package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * NDEF Handover Mediation Record class
 */

public class HandoverMediationRecord extends NDEFRecord {

    private byte mVersionMajorNumber;
    private byte mVersionMinorNumber;
    private List<AlternativeCarrierRecord> mAlternativeCarrierRecords = new ArrayList<>();

    /**
     * Constructor for Handover Mediation Record creation
     * @param majorVersion Major version (ex: for version 1.0, majorVersion is 1)
     * @param minorVersion Minor version (ex: for version 1.0, minorVersion is 0)
     * @param alternativeCarriers Alternative Carrier Records list
     */
    public HandoverMediationRecord(byte majorVersion, byte minorVersion, List<AlternativeCarrierRecord> alternativeCarriers) {
        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_MEDIATION);
        setIL(false);

        mVersionMajorNumber = majorVersion;
        mVersionMinorNumber = minorVersion;
        // The list is stored by reference, so getAlternativeCarrierRecords() and the caller share
        // it.
        mAlternativeCarrierRecords = alternativeCarriers;

        setSR();
    }

    /**
     * Constructor from input byte stream
     * @param buffer input byte stream
     * @throws Exception
     */
    public HandoverMediationRecord(ByteArrayInputStream buffer) throws Exception {
        super(buffer);

        byte[] payload = super.getPayload();
        if (payload == null) {
            throw new Exception("Invalid ndef data");
        }

        setTnf(NDEFRecord.NDEF_TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_HANDOVER_MEDIATION);

        // The type is reset here because parsing and serialization assume the Handover Mediation
        // type.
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
        // version
        byte versionData = buffer.get();
        // The high nibble is masked before shifting, so the major version is always 0 to 15, e.g.
        // 0xA1 gives 10.1.
        mVersionMajorNumber = (byte)((((versionData & 0xF0) >> 4) & 0xFF));
        mVersionMinorNumber = (byte)(versionData & 0x0F);

        // Alternative records
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer.array(), buffer.position(), buffer.limit());

        // Carrier records are read until the stream is empty; an empty carrier list is accepted on
        // parse.
        while(inputStream.available() > 0) {
            AlternativeCarrierRecord record = new AlternativeCarrierRecord(inputStream);
            this.mAlternativeCarrierRecords.add(record);
        }
    }


    /**
     * Serialize record for payload
     * @return Payload as a byte array
     * @throws Exception
     */
    @Override
    public byte[] getPayload() throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Version
        byte version = (byte)((((mVersionMajorNumber & 0x0F)<<4)| (mVersionMinorNumber & 0x0F)) & 0xFF);
        outputStream.write(version);

        // Alternative Carriers
        for(AlternativeCarrierRecord record : mAlternativeCarrierRecords) {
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
     * Returns the alternative carriers
     * @return alternative carriers
     */
    public List<AlternativeCarrierRecord> getAlternativeCarrierRecords() { return mAlternativeCarrierRecords; }


    @Override
    public String toString() {

        String result="Handover Mediation Record:\n";

        result += super.toString();

        // Version
        result += "- Version : "+mVersionMajorNumber+"."+mVersionMinorNumber+"\n";

        // Alternative Carriers
        for(AlternativeCarrierRecord record : mAlternativeCarrierRecords) {
            result+=record.toString();
        }

        return result;
    }


}
