package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

/**
 * NFC Forum Type 5 command set able to rewrite an NDEF message while skipping
 * a range of its bytes.
 *
 */
/** @hide */
public class ANdefType5Command extends NdefType5Command {

    /**
     * Defaults are flags 34 and 4 bytes in the system file.
     */
    public ANdefType5Command(RFReaderInterface rfReader, byte[] uid) {
        this(rfReader, uid, (byte) 34, 4);
    }

    public ANdefType5Command(RFReaderInterface rfReader, byte[] uid, byte flags) {
        this(rfReader, uid, flags, 4);
    }

    public ANdefType5Command(RFReaderInterface rfReader, byte[] uid, int nbBytesInSysteFile) {
        this(rfReader, uid, (byte) 34, nbBytesInSysteFile);
    }

    public ANdefType5Command(RFReaderInterface rfReader, byte[] uid, byte flags, int nbBytesInSysteFile) {
        super(rfReader, uid, flags, nbBytesInSysteFile);
    }

    /**
     * The range [index, index + length) of the formatted message is not written to the tag. Both
     * index and length are offsets measured from the start of the message.
     */
    public void writeAndefMessage(int address, NDEFMsg ndefMessage, int index, int length, byte option, byte[] password) throws STException {
        byte[] msg;

        try {
            msg = ndefMessage.formatType5();
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }

        // A message with no records is written whole, and the skip range is ignored.
        if (ndefMessage.getNbrOfRecords() == 0) {
            writeBytes(address * mNbrOfBytesPerBlock, msg, option, password);
            return;
        }

        byte[] data = new byte[mNbrOfBytesPerBlock];
        // Check address
        if (msg.length < mNbrOfBytesPerBlock) {
            // param out of range
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        // Needs at least one full block and an index inside the message, past its first block.
        // The bytes after the skipped range must also be non-empty.
        if (index < mNbrOfBytesPerBlock || index >= msg.length) {
            // param out of range
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        int msgLen = msg.length;
        int newMsgLen = msgLen - (index + length);
        if (newMsgLen <= 0) {
            // param out of range
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        /***** first block write few data and force zero in nbr_of_msg **********/
        System.arraycopy(msg, 0, data, 0, mNbrOfBytesPerBlock);

        //zero in nbr_of_msg
        data[1] = 0;
        // The first block is written with byte 1 set to zero. Byte 1 is only restored after every
        // other byte is written.
        writeBlocks(address, data, option, password);
        int nextBlockByteAddress = (address + 1) * mNbrOfBytesPerBlock;

        // message bytes following the first block
        byte[] newMsg = new byte[msg.length - mNbrOfBytesPerBlock];
        System.arraycopy(msg, mNbrOfBytesPerBlock, newMsg, 0, msg.length - mNbrOfBytesPerBlock);

        /******** remaining of msg before and behind index in **********/
        byte[] msgBefore = new byte[index - mNbrOfBytesPerBlock];
        System.arraycopy(newMsg, 0, msgBefore, 0, msgBefore.length);
        byte[] msgBehind = new byte[newMsgLen];
        System.arraycopy(newMsg, (index + length - mNbrOfBytesPerBlock), msgBehind, 0, newMsgLen);

        // The byte address just after the skipped range. For example, with address 2, 4-byte
        // blocks, index 10 and length 5, it is 8 + 15 = 23.
        int behindByteAddress = address * mNbrOfBytesPerBlock + index + length;

        /*** write remaining of msg before and behind index in ***/
        writeBytes(nextBlockByteAddress, msgBefore, option, password);
        writeBytes(behindByteAddress, msgBehind, option, password);

        // Rewrites the first block with the real byte 1 once all other bytes are in place.
        data[1] = msg[1];
        writeBlocks(address, data, option, password);
    }
}
