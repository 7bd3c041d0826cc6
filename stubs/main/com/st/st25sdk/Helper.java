// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public class Helper {
    private static final byte NDEF_MESSAGE_TLV = 0x03;

    /** Reads the data of one block. */
    public interface BlockReader {
        byte[] readBlock(int blockAddress) throws STException;
    }

    public static int convertByteToUnsignedInt(byte value) {
        return value & 0xFF;
    }

    public static byte[] concatenateByteArrays(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & (value - 1)) == 0;
    }

    /** The ceiling of dividend / divisor, for positive values. */
    public static int divisionRoundedUp(int dividend, int divisor) {
        return (dividend + divisor - 1) / divisor;
    }

    /** The index of the first occurrence of sub in array, or -1. */
    public static int findSubArrayPosition(byte[] array, byte[] sub) {
        for (int i = 0; i + sub.length <= array.length; i++) {
            int j = 0;
            while (j < sub.length && array[i + j] == sub[j]) {
                j++;
            }
            if (j == sub.length) {
                return i;
            }
        }
        return -1;
    }

    /** Packs up to 4 ASCII characters into an int, the first character in the least significant byte. */
    public static int convertAsciiStringToReversedHexValue(String text) {
        int value = 0;
        for (int i = 0; i < text.length() && i < 4; i++) {
            value |= (text.charAt(i) & 0xFF) << (8 * i);
        }
        return value;
    }

    /** The inverse of convertAsciiStringToReversedHexValue: nbChars characters, the least significant byte first. */
    public static String convertHexValueToReversedAsciiString(int value, int nbChars) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < nbChars; i++) {
            text.append((char) ((value >> (8 * i)) & 0xFF));
        }
        return text.toString();
    }

    /** The byte as one ASCII character. */
    public static String convertHexByteToAsciiString(byte value) {
        return String.valueOf((char) (value & 0xFF));
    }

    /** Each byte as one ASCII character. */
    public static String convertHexByteArrayToAsciiString(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append((char) (b & 0xFF));
        }
        return text.toString();
    }

    /** Two lower-case hex digits per byte. */
    public static String convertHexByteArrayToString(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b & 0xFF));
        }
        return text.toString();
    }

    /** Two upper-case hex digits per byte; empty for null. */
    public static String convertByteArrayToHexString(byte[] data) {
        return data == null ? "" : convertHexByteArrayToString(data).toUpperCase();
    }

    public static String convertByteToHexString(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /** A reversed copy; null for null. */
    public static byte[] reverseByteArray(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] reversed = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            reversed[i] = data[data.length - 1 - i];
        }
        return reversed;
    }

    /**
     * The whole blocks to write for data at any byte address (read-modify-write): a first or last block written
     * only in part keeps its other bytes, read with blockReader.
     */
    public static byte[] blocksToWrite(int byteAddress, byte[] data, int blockSize, BlockReader blockReader)
            throws STException {
        int end = byteAddress + data.length;
        int firstBlock = byteAddress / blockSize;
        int lastBlock = Math.floorDiv(end - 1, blockSize);
        byte[] blocks = new byte[(lastBlock - firstBlock + 1) * blockSize];
        if (byteAddress % blockSize != 0) {
            System.arraycopy(blockReader.readBlock(firstBlock), 0, blocks, 0, blockSize);
        }
        if (end % blockSize != 0) {
            System.arraycopy(blockReader.readBlock(lastBlock), 0, blocks, blocks.length - blockSize, blockSize);
        }
        System.arraycopy(data, 0, blocks, byteAddress - firstBlock * blockSize, data.length);
        return blocks;
    }

    /**
     * The NDEF message TLV the 4 header bytes begin: {header size (2, or 4 with a 3-byte length), message length},
     * or null if no NDEF message TLV begins there.
     */
    public static int[] parseNdefTlvHeader(byte[] header) {
        if (header[0] != NDEF_MESSAGE_TLV) {
            return null;
        }
        boolean longLength = (header[1] & 0xFF) == 0xFF;
        int length = longLength ? ((header[2] & 0xFF) << 8) | (header[3] & 0xFF) : header[1] & 0xFF;
        return new int[]{longLength ? 4 : 2, length};
    }

    /** The low 3 bytes of the value, most significant first. */
    public static byte[] convertIntTo3BytesHexaFormat(int value) {
        return new byte[]{(byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
