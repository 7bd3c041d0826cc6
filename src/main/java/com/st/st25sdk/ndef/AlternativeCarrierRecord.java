/*
 * Builds and parses the payload of an NDEF Alternative Carrier record, which is a power-state
 * byte, a length-prefixed carrier data reference, a count byte, and that many length-prefixed
 * auxiliary data references. One constructor takes the values directly and the other reads a
 * serialized record through the parent class and then decodes its raw payload with parse.
 * getPayload serializes the same fields back in the same order, and toString prints them. The
 * stored count, not the list size, decides how many auxiliary references are written and printed.
 */
package com.st.st25sdk.ndef;

import com.st.st25sdk.Helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/***********************************************
 * Class describing a NDEF - RTD Alternative Carrier Record
 ***********************************************/

public class AlternativeCarrierRecord extends NDEFRecord
{
    /**
     * Power-state values stored as the first payload byte; parse accepts any byte here, not only
     * these four.
     */
    public static final byte    CARRIER_POWER_STATE_INACTIVE   = 0x00;  // Inactive
    public static final byte    CARRIER_POWER_STATE_ACTIVE     = 0x01;  // Active
    public static final byte    CARRIER_POWER_STATE_ACTIVATING = 0x02;  // Activating
    public static final byte    CARRIER_POWER_STATE_UNKNOWN    = 0x03;  // Unknown

    // Inner class
    public static class AuxiliaryDataReference
    {
        /**
         * Derived from the array length at construction, so arrays longer than 255 bytes do not
         * fit the one-byte prefix and wrap when cast.
         */
        private final byte      mAuxiliaryDataReferenceLength;
        private final byte[]    mAuxiliaryDataReferenceCharacters;


        /**
         * The caller's array is stored as given, so later changes to it show up in
         * getAuxiliaryDataReferenceCharacters and in getPayload.
         */
        public AuxiliaryDataReference(byte[] auxiliaryDataReferenceCharacters)
        {
            mAuxiliaryDataReferenceLength     = (byte)auxiliaryDataReferenceCharacters.length;
            mAuxiliaryDataReferenceCharacters = auxiliaryDataReferenceCharacters;
        }

        public byte getAuxiliaryDataReferenceLength()
        {
            return mAuxiliaryDataReferenceLength;
        }
        public byte[] getAuxiliaryDataReferenceCharacters()
        {
            return mAuxiliaryDataReferenceCharacters;
        }
    }


    private byte                        mCarrierPowerState;
    private byte                        mCarrierDataReferenceLength;
    private byte[]                      mCarrierDataReferenceChararacters;
    private byte                        mAuxiliaryDataReferenceCount;
    /**
     * This initial empty list is what parse appends to; the value-based constructor replaces it
     * with the caller's own list.
     */
    private List<AuxiliaryDataReference> mAuxiliaryDataReferences = new ArrayList<AuxiliaryDataReference>();


    //======================================================
    /**
     * Creates a new instance of the AlternativeCarrierRecord class.
     * This constructor sets mandatory NDEF record information that needs to be set to have a valid record.
     * @param carrierPowerState             Power state of alternate carrier using one of the CARRIER_POWER_STATE_xxxx values.
     * @param carrierDataReferenceCharacters Carrier Configuration data or Carrier Identifier.
     * @param auxiliaryDataReferences       List of auxiliary data required to use the alternate carrier.
     *                                      Each entry of the list is the name of a data item identifier.
     */
    public AlternativeCarrierRecord(byte                                carrierPowerState,
                                    byte[]                              carrierDataReferenceCharacters,
                                    List<AlternativeCarrierRecord.AuxiliaryDataReference> auxiliaryDataReferences)
    {
        // Both inputs must be non-null, since their length and size are read before anything else
        // is checked.
        setTnf(NDEFRecord.TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_ALTERNATIVE_CARRIER);

        setIL(false);       // IL not set.

        mCarrierPowerState                = carrierPowerState;
        mCarrierDataReferenceLength       = (byte)carrierDataReferenceCharacters.length;
        mCarrierDataReferenceChararacters = carrierDataReferenceCharacters;

        // The count is taken from the list size once; adding entries to the list later does not
        // change the count that getPayload writes.
        mAuxiliaryDataReferenceCount      = (byte)auxiliaryDataReferences.size();
        mAuxiliaryDataReferences          = auxiliaryDataReferences;

        // Toggle the Short Record bit if needed
        setSR();
    }

    //======================================================
    /**
     * Creates a new instance of the AlternativeCarrierRecord class based on a serialized byte array.
     * @param ndefRecord byte array of the serialized NDEF record
     * @throws Exception if the ndef Record is not valid
     */
    public AlternativeCarrierRecord(ByteArrayInputStream ndefRecord) throws Exception
    {
        super(ndefRecord);

        // The parent's raw payload is read explicitly, because this class's getPayload rebuilds
        // from fields that are not yet set at this point.
        byte[] payload = super.getPayload();

        if(payload == null)
            throw new Exception ("Invalid ndef data");

        // Type name format and type are forced after the parent has parsed the header, whatever
        // values that header held.
        setTnf(NDEFRecord.TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_ALTERNATIVE_CARRIER);

        // Parse the payload and extract all parameters
        ByteBuffer payloadBuffer = ByteBuffer.wrap(payload);
        // Any shortfall found while decoding surfaces here as the same "Invalid ndef data"
        // exception, so no partly decoded record is returned.
        parse(payloadBuffer);

        // Debug
        if(DBG_NDEF_RECORD)
            dbgCheckNdefRecordContent(payload);
    }

    //======================================================
    private void parse(ByteBuffer payloadBuffer) throws Exception
    {
        // Get Carrier Power State
        checkRemaining(payloadBuffer, 2);
        // The check just above covers both this byte and the length byte read next.
        mCarrierPowerState           = payloadBuffer.get();

        // Get Carrier Data Reference
        mCarrierDataReferenceLength      = payloadBuffer.get();

        // Masking reads the length as unsigned, so a byte 0xC8 gives 200 instead of -56.
        int carrierDataReferenceLength = mCarrierDataReferenceLength & 0xFF;
        // The extra byte reserves room for the auxiliary count read right after the reference, so
        // a payload that ends early is rejected before any read fails.
        checkRemaining(payloadBuffer, carrierDataReferenceLength + 1);
        mCarrierDataReferenceChararacters = new byte[carrierDataReferenceLength];
        payloadBuffer.get(mCarrierDataReferenceChararacters);

        // Get Auxiliary Data Reference Count
        mAuxiliaryDataReferenceCount = payloadBuffer.get();

        int auxiliaryDataReferenceCount = mAuxiliaryDataReferenceCount & 0xFF;
        // Example payload 01 02 AA BB 01 03 61 62 63 gives power state 0x01, carrier reference AA
        // BB, count 1, and one auxiliary reference of length 3 holding 61 62 63.
        for(int i = 0; i < auxiliaryDataReferenceCount; i++)
        {
            // Get Auxiliary Data Reference
            checkRemaining(payloadBuffer, 1);
            int auxiliaryDataReferenceLength = payloadBuffer.get() & 0xFF;

            checkRemaining(payloadBuffer, auxiliaryDataReferenceLength);
            byte []auxilaryDataReferenceCharacters = new byte[auxiliaryDataReferenceLength];
            payloadBuffer.get(auxilaryDataReferenceCharacters);

            AuxiliaryDataReference auxDataRef = new AuxiliaryDataReference(auxilaryDataReferenceCharacters);
            mAuxiliaryDataReferences.add(auxDataRef);
        }
    }

    //======================================================
    private static void checkRemaining(ByteBuffer buffer, int length) throws Exception
    {
        // A plain Exception is thrown here instead of letting ByteBuffer raise
        // BufferUnderflowException on a short payload.
        if(buffer.remaining() < length)
            throw new Exception ("Invalid ndef data");
    }

    //======================================================
    @Override
    public byte[] getPayload() throws Exception
    {
        // Field order here mirrors parse, so a record built from parsed bytes gives the same
        // payload back.
        try
        {
            ByteArrayOutputStream payloadBuffer = new ByteArrayOutputStream();

            // Build the payload

            // Carrier Power State
            payloadBuffer.write(mCarrierPowerState);

            // Carrier Data Reference
            payloadBuffer.write(mCarrierDataReferenceLength);
            // Each write of a byte field keeps only its low 8 bits, so the stored length byte is
            // written exactly as held.
            payloadBuffer.write(mCarrierDataReferenceChararacters);

            // Auxiliary Data Reference
            payloadBuffer.write(mAuxiliaryDataReferenceCount);
            // The loop runs up to the stored count, so the list must hold at least that many
            // entries or get(i) throws.
            for(int i = 0; i < (mAuxiliaryDataReferenceCount & 0xFF); i++)
            {
                AuxiliaryDataReference auxDataRef = mAuxiliaryDataReferences.get(i);

                payloadBuffer.write(auxDataRef.getAuxiliaryDataReferenceLength());
                payloadBuffer.write(auxDataRef.getAuxiliaryDataReferenceCharacters());
            }
            return payloadBuffer.toByteArray();
        }
        catch(IOException e)
        {
            // The catch exists because write(byte[]) is declared to throw IOException; if it ever
            // runs, control falls through to the throw below.
            e.printStackTrace();
        }
        // Reached only after an IOException was caught, since a successful build returns earlier.
        throw new Exception("Error while parsing payload");
    }

    //======================================================
    public byte getCarrierPowerState()
    { return mCarrierPowerState; }

    //======================================================
    public byte getCarrierDataReferenceLength()
    { return mCarrierDataReferenceLength; }

    //======================================================
    public byte[] getCarrierDataReferenceCharacters()
    { return mCarrierDataReferenceChararacters; }

    //======================================================
    public byte getAuxiliaryDataReferenceCount()
    { return mAuxiliaryDataReferenceCount; }

    //======================================================
    public List<AlternativeCarrierRecord.AuxiliaryDataReference> getAuxiliaryDataReferences()
    { return mAuxiliaryDataReferences; }

    //======================================================
    @Override
    public String toString()
    {
        String text = "Alternative Carrier Record:\n" + super.toString();
        // For a negative byte, %02x gives the unsigned two-digit form, for example 0xFF for -1.
        text += "- Carrier Power State : 0x" + String.format("%02x", mCarrierPowerState).toUpperCase() + "\n";
        text += "- Carrier Data Reference Length : " + mCarrierDataReferenceLength + "\n";
        text += "- Carrier Data Reference (hex values) : " + Helper.convertHexByteArrayToString(mCarrierDataReferenceChararacters).toUpperCase() + "\n";
        text += "- Auxiliary Data Reference Count : " + String.format("%d", mAuxiliaryDataReferenceCount) + "\n";

        // Like getPayload, this loop reads as many list entries as the stored count, masked to
        // 0..255.
        for(int i = 0; i < (mAuxiliaryDataReferenceCount & 0xFF); i++)
        {
            AuxiliaryDataReference auxDataRef = mAuxiliaryDataReferences.get(i);
            text += "- Reference " + i + ":\n";
            // The nested class's private fields are read directly, which Java allows from the
            // enclosing class.
            text += "-- Auxiliary Data Reference Length : " + auxDataRef.mAuxiliaryDataReferenceLength + "\n";
            text += "-- Auxiliary Data Reference (hex values) : " + Helper.convertHexByteArrayToString(auxDataRef.mAuxiliaryDataReferenceCharacters).toUpperCase() + "\n";
        }
        return text;
    }
}
