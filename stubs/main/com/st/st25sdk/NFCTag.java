// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public abstract class NFCTag {
    /** The tag UID, most significant byte first (ISO 15693: E0, IC manufacturer code, IC reference, ...). */
    public byte[] mUid;

    protected RFReaderInterface mReaderInterface;

    public NFCTag(RFReaderInterface readerInterface) {
        mReaderInterface = readerInterface;
    }

    public RFReaderInterface getReaderInterface() {
        return mReaderInterface;
    }

    /** Returns exactly nbBytes bytes of user memory from byteAddress, with no status byte. */
    public abstract byte[] readBytes(int byteAddress, int nbBytes) throws STException;

    public abstract void writeBytes(int byteAddress, byte[] data) throws STException;
}
