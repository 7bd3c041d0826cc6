// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

import com.st.st25sdk.ndef.NDEFMsg;

public abstract class NFCTag {
    /** The type description of a tag read over NFC/RFID. */
    public static final String NFC_RFID_TAG = "NFC/RFID tag";

    /** The tag UID, most significant byte first (ISO 15693: E0, IC manufacturer code, IC reference, ...). */
    public byte[] mUid;

    protected RFReaderInterface mReaderInterface;
    protected String mName;
    protected String mDescription;
    protected String mTypeDescription;
    /** The NDEF message last read or written, or null. */
    protected NDEFMsg mNdefMsg;

    public NFCTag(RFReaderInterface readerInterface) {
        mReaderInterface = readerInterface;
    }

    public RFReaderInterface getReaderInterface() {
        return mReaderInterface;
    }

    public byte[] getUid() {
        return mUid;
    }

    /** The UID in upper-case hex, most significant byte first. */
    public String getUidString() {
        return Helper.convertByteArrayToHexString(getUid());
    }

    /** Returns exactly nbBytes bytes of user memory from byteAddress, with no status byte. */
    public abstract byte[] readBytes(int byteAddress, int nbBytes) throws STException;

    public abstract void writeBytes(int byteAddress, byte[] data) throws STException;

    public abstract int getMemSizeInBytes() throws STException;

    /** The NDEF message the tag holds, or null if it holds none. */
    public abstract NDEFMsg readNdefMessage() throws STException;

    public abstract void writeNdefMessage(NDEFMsg msg) throws STException;

    public abstract byte[] readSysFile() throws STException;

    public abstract int getSysFileLength() throws STException;
}
