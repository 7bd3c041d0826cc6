package com.st.st25sdk;

import java.io.ByteArrayInputStream;

/**
 * Represents a Control TLV
 */
public class ControlTlv {

    public static final byte NULL_TLV = 0x00;
    public static final byte LOCK_CONTROL_TLV = 0x01;
    public static final byte MEMORY_CONTROL_TLV = 0x02;
    public static final byte NDEF_MESSAGE_TLV = 0x03;
    public static final byte PROPRIETARY_TLV = (byte) 0xFD;
    public static final byte TERMINATOR_TLV = (byte) 0xFE;

    private byte mType;
    private int mLength;
    private byte[] mValue;
    private int mTlvSize;

    /**
     * Builds a Control TLV object from memory buffer at a given address
     *
     * @param memBuffer input memory buffer
     * @param memAddress input memory address
     */
    public ControlTlv(byte[] memBuffer, int memAddress) {
        parse(memBuffer, memAddress);
    }

    /**
     * Builds a Control TLV object from memory buffer at 0 address
     *
     * @param memBuffer input memory buffer
     */
    public ControlTlv(byte[] memBuffer) {
        this(memBuffer, 0);
    }

    /**
     * Parse a memory buffer and generate a Control TLV object at 0 address
     *
     * @param memBuffer input memory buffer
     */
    public void parse(byte[] memBuffer) {
        parse(memBuffer, 0);
    }

    /**
     * Parse a memory buffer and generate a Control TLV object at a given address
     *
     * @param memBuffer input memory buffer
     * @param memAddress input address
     */
    public void parse(byte[] memBuffer, int memAddress) {
        mTlvSize = 0;

        if ((memBuffer == null) || (memBuffer.length <= 0) || (memAddress > memBuffer.length)) {
            return;
        }

        ByteArrayInputStream inputStream;

        // initializes local vars
        inputStream = new ByteArrayInputStream(memBuffer, memAddress, (memBuffer.length - memAddress));
        mType = (byte) inputStream.read();

        // no length nor value
        if (mType == NULL_TLV || mType == TERMINATOR_TLV) {
            mLength = 0;
            mValue = null;
            mTlvSize = 1;
            return;
        } else if ((mType == LOCK_CONTROL_TLV) || (mType == MEMORY_CONTROL_TLV)) {
            // Lock and memory control TLV values are exactly 3 bytes long
            if ((inputStream.available() > 3) && (inputStream.read() == 0x03)) {
                mLength = 3;
                mValue = new byte[mLength];
                inputStream.read(mValue, 0, mLength);
                mTlvSize = 5;
            }
        } else if (mType == PROPRIETARY_TLV || mType == NDEF_MESSAGE_TLV) {
            if (inputStream.available() >= 1) {
                int lengthByte = inputStream.read();
                // a first length byte of 0xFF announces a 2-byte length,
                // otherwise the length is only 1 byte long
                if ((byte) lengthByte == 0) {
                    mLength = lengthByte;
                    mValue = null;
                    mTlvSize = 2;
                } else if (((byte) lengthByte == (byte) 0xFF) && (inputStream.available() >= 2)) {
                    mLength = ((inputStream.read() & 0xFF) << 8) + (inputStream.read() & 0xFF);

                    mValue = new byte[mLength];
                    inputStream.read(mValue, 0, mLength);
                    mTlvSize = mLength + 4;
                } else {
                    if (inputStream.available() >= 1) {
                        mLength = lengthByte;

                        mValue = new byte[lengthByte];
                        inputStream.read(mValue, 0, mLength);
                        mTlvSize = mLength + 2;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the memory buffer from a Control TLV object
     *
     * @return returns a memory buffer
     */
    public byte[] rebuildBufferFromTlv() {
        byte[] tlv = buildTlvBuffer(mType, mLength, mValue);
        mTlvSize = tlv.length;

        return tlv;
    }

    /**
     * Builds the raw buffer of a TLV
     *
     * @param type TLV type
     * @param length length of the value
     * @param value TLV value
     * @return the TLV buffer
     */
    private static byte[] buildTlvBuffer(byte type, int length, byte[] value) {
        byte[] result = null;

        if (type == NULL_TLV || type == TERMINATOR_TLV) {
            result = new byte[1];
            result[0] = type;
        } else {
            if (length == 0) {
                result = new byte[2];
                result[0] = type;
                result[1] = (byte) length;
            } else {
                if (length <= 0xFE) {
                    result = new byte[value.length+2];
                    result[0] = type;
                    result[1] = (byte) length;
                    System.arraycopy(value, 0, result, 2, length);
                } else {
                    // 3-byte length format: 0xFF followed by the length on 2 bytes
                    result = new byte[value.length+4];
                    result[0] = type;
                    result[1] = (byte)0xFF;
                    result[2] = (byte) (length >> 8);
                    result[3] = (byte) (length & 0xFF);
                    System.arraycopy(value, 0, result, 4, length);
                }
            }
        }

        return result;
    }

    /**
     * Build a NULL TLV buffer
     *
     * @return a null control tlv byte[]
     */
    public static byte[] buildNullTlv() {
        return buildTlvBuffer(NULL_TLV, 0, null);
    }

    /**
     * Build a Lock control TLV buffer
     *
     * @param value byte value
     * @return a lock control tlv byte[]
     * @throws STException STException
     */
    public static byte[] buildLockControlTlv(byte[] value) throws STException {
        // prevent wrong API usage
        if ((value == null) || (value.length != 3)) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        return buildTlvBuffer(LOCK_CONTROL_TLV, value.length, value);
    }

    /**
     * Build a memory control TLV buffer
     *
     * @param value byte value
     * @return a memory control tlv byte[]
     * @throws STException STException
     */
    public static byte[] buildMemoryControlTlv(byte[] value) throws STException {
        // prevent wrong API usage
        if ((value == null) || (value.length != 3)) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        return buildTlvBuffer(MEMORY_CONTROL_TLV, value.length, value);
    }

    /**
     * Build a NDEF control TLV buffer
     *
     * @param value byte[] value
     * @return a NDEF control tlv byte[]
     */
    public static byte[] buildNdefTlv(byte[] value){
        if (value == null) {
            return buildTlvBuffer(NDEF_MESSAGE_TLV, 0, null);
        } else {
            return buildTlvBuffer(NDEF_MESSAGE_TLV, value.length, value);
        }
    }

    /**
     * Build a Proprietary control TLV buffer
     *
     * @param value byte value
     * @return a Proprietary control tlv byte[]
     */
    public static byte[] buildProprietaryTlv(byte[] value) {
        if (value == null) {
            return buildTlvBuffer(PROPRIETARY_TLV, 0, null);
        } else {
            return buildTlvBuffer(PROPRIETARY_TLV, value.length, value);
        }
    }

    /**
     * Build a terminator TLV buffer
     *
     * @return a Terminator control tlv byte[]
     */
    public static byte[] buildTerminatorTlv() {
        return buildTlvBuffer(TERMINATOR_TLV, 0, null);
    }

    /**
     * Adds a null TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @return The new buffer with the TLV added
     */
    public static byte[] addNullTlv(byte[] existingMem) {
        return Helper.concatenateByteArrays(existingMem, buildNullTlv());
    }

    /**
     * Adds a lock control TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param value The value of the TLV to add
     * @return The new buffer with the TLV added
     * @throws STException STException
     */
    public static byte[] addLockControlTlv(byte[] existingMem, byte[] value) throws STException{
        return Helper.concatenateByteArrays(existingMem, buildLockControlTlv(value));
    }

    /**
     * Adds a memory control TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param value The value of the TLV to add
     * @return The new buffer with the TLV added
     * @throws STException STException
     */
    public static byte[] addMemoryControlTlv(byte[] existingMem, byte[] value) throws STException{
        return Helper.concatenateByteArrays(existingMem, buildMemoryControlTlv(value));
    }

    /**
     * Adds a lock TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param firstLockedPageNumber The locked memory begins at this address
     * @param numberLockedPages The total number of locked pages
     * @param longBytes The number of bytes contained in each bit
     * @return The new buffer with the TLV added
     * @throws STException STException
     */
    public static byte[] addLockControlTlv(byte[] existingMem, int firstLockedPageNumber, int numberLockedPages,
                                           int longBytes) throws STException{
        if (firstLockedPageNumber % 4 != 0) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        if (!(Helper.isPowerOfTwo(longBytes))) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        for (int pageCountShiftIndex = 2; pageCountShiftIndex < 16; pageCountShiftIndex++) {
            int longBytesLog2 = (int) (Math.log(longBytes) / Math.log(2.0));
            // log2 of longBytes must be between 2 and 10
            if ((longBytesLog2 < 2) || (longBytesLog2 > 10)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            byte[] TLVData;
            int PageCount = (int) Math.pow(2, pageCountShiftIndex); // == 1 << pageCountShiftIndex

            int startPage = firstLockedPageNumber / PageCount;
            int numBitsFor1Byte = firstLockedPageNumber % PageCount;
            if ((startPage < 16) && (numBitsFor1Byte < 16)) {
                TLVData = new byte[]{};
                return Helper.concatenateByteArrays(existingMem, TLVData);
            }
        }

        // no page count fits
        throw new STException(STException.STExceptionCode.CMD_FAILED);
    }

    /**
     * Adds a memory TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param firstLockedPageNumber The locked memory begins at this address
     * @param numberLockedPages The total number of locked pages
     * @return The new buffer with the TLV added
     * @throws STException STException
     */
    public static byte[] addMemoryControlTlv(byte[] existingMem, int firstLockedPageNumber, int numberLockedPages) throws STException{
        for (int pageCountShiftIndex = 2; pageCountShiftIndex < 16; pageCountShiftIndex++) {
            byte[] TLVData;
            int PageCount = (int) Math.pow(2, pageCountShiftIndex); // == 1 << pageCountShiftIndex

            int startPage = firstLockedPageNumber / PageCount;
            int numBitsFor1Byte = firstLockedPageNumber % PageCount;
            if ((startPage < 16) && (numBitsFor1Byte < 16)) {
                TLVData = new byte[]{};
                return Helper.concatenateByteArrays(existingMem, TLVData);
            }
        }

        // no page count fits
        throw new STException(STException.STExceptionCode.CMD_FAILED);
    }

    /**
     * Adds a NDEF TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param value The value of the TLV to add
     * @return The new buffer with the TLV added
     */
    public static byte[] addNdefTlv(byte[] existingMem, byte[] value) {
        return Helper.concatenateByteArrays(existingMem, buildNdefTlv(value));
    }

    /**
     * Adds a Proprietary TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @param value The value of the TLV to add
     * @return The new buffer with the TLV added
     */
    public static byte[] addProprietaryTlv(byte[] existingMem, byte[] value) {
        return Helper.concatenateByteArrays(existingMem, buildProprietaryTlv(value));
    }

    /**
     * Adds a terminator TLV to an already existing buffer
     *
     * @param existingMem The buffer to which to add the new TLV
     * @return The new buffer with the TLV added
     */
    public static byte[] addTerminatorTlv(byte[] existingMem) {
        return Helper.concatenateByteArrays(existingMem, buildTerminatorTlv());
    }

    /**
     * Returns the control TLV type
     *
     * @return control TLV byte
     */
    public byte getType() {
        return mType;
    }

    /**
     * Returns the control TLV length
     *
     * @return length
     */
    public int getLength() {
        return mLength;
    }

    /**
     * Returns the control TLV value
     *
     * @return value
     */
    public byte[] getValue() {
        return mValue;
    }

    /**
     * Returns the control TLV size
     *
     * @return tlvSize
     */
    public int getTlvSize() {
        return mTlvSize;
    }
}
