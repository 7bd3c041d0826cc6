// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * NDEF access to a Type 2 tag's TLVs area. Addresses are tag byte addresses; bytes that fall in an area to skip
 * (lock and reserved areas, each {first byte address, byte count}, sorted) are stepped over, so the data runs on
 * after the area.
 */
public class NdefType2Command extends Type2Command {
    public NdefType2Command(RFReaderInterface readerInterface) {
        super(readerInterface);
    }

    public void writeBytesInTlvsArea(int byteAddress, byte[] data, List<int[]> areasToSkip) throws STException {
        int done = 0;
        for (int[] run : runs(byteAddress, data.length, areasToSkip)) {
            byte[] part = new byte[run[1]];
            System.arraycopy(data, done, part, 0, run[1]);
            writeBytes(run[0], part, false);
            done += run[1];
        }
    }

    public byte[] readBytesFromTlvsArea(int byteAddress, int nbBytes, List<int[]> areasToSkip) throws STException {
        byte[] data = new byte[nbBytes];
        int done = 0;
        for (int[] run : runs(byteAddress, nbBytes, areasToSkip)) {
            System.arraycopy(readBytes(run[0], run[1]), 0, data, done, run[1]);
            done += run[1];
        }
        return data;
    }

    /** Writes the message as an NDEF TLV, with its Terminator TLV, at the TLV address. */
    public void writeNdefMessage(int tlvAddress, NDEFMsg msg, List<int[]> areasToSkip) throws STException {
        byte[] tlv;
        try {
            tlv = msg.formatType2();
        } catch (Exception e) {
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        writeBytesInTlvsArea(tlvAddress, tlv, areasToSkip);
    }

    /** The message of the NDEF TLV at the TLV address, or null if no NDEF TLV is there. */
    public NDEFMsg readNdefMessage(int tlvAddress, List<int[]> areasToSkip) throws STException {
        int[] tlvHeader = Helper.parseNdefTlvHeader(readBytesFromTlvsArea(tlvAddress, 4, areasToSkip));
        if (tlvHeader == null) {
            return null;
        }
        byte[] tlv = readBytesFromTlvsArea(tlvAddress, tlvHeader[0] + tlvHeader[1], areasToSkip);
        byte[] message = new byte[tlvHeader[1]];
        System.arraycopy(tlv, tlvHeader[0], message, 0, tlvHeader[1]);
        try {
            return new NDEFMsg(message);
        } catch (Exception e) {
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
    }

    /** The {address, count} runs of nbBytes bytes from byteAddress outside the areas to skip. */
    private static List<int[]> runs(int byteAddress, int nbBytes, List<int[]> areasToSkip) {
        List<int[]> runs = new ArrayList<>();
        int address = byteAddress;
        int left = nbBytes;
        while (left > 0) {
            int runEnd = Integer.MAX_VALUE;
            if (areasToSkip != null) {
                for (int[] area : areasToSkip) {
                    if (address >= area[0] && address < area[0] + area[1]) {
                        address = area[0] + area[1];
                    } else if (area[0] > address) {
                        runEnd = area[0];
                        break;
                    }
                }
            }
            int count = Math.min(left, runEnd - address);
            runs.add(new int[]{address, count});
            address += count;
            left -= count;
        }
        return runs;
    }
}
