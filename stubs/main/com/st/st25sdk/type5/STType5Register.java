// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;

/** A one-byte configuration register of an ST Type 5 tag, read and written with ST's (Read|Write) Configuration commands. */
public class STType5Register extends STRegister {
    protected Iso15693CustomCommand mIso15693CustomCommand;

    public STType5Register(Iso15693CustomCommand cmd, int address, String registerName, String registerContentDescription,
                           RegisterAccessRights registerAccessRights, RegisterDataSize registerDataSize) {
        super(address, registerName, registerContentDescription, registerAccessRights, registerDataSize);
        mIso15693CustomCommand = cmd;
    }

    /** Reads the register from the tag; the value becomes the valid cached one. */
    @Override
    protected int readTagRegisterValue() throws STException {
        mRegisterValue = mIso15693CustomCommand.readConfig((byte) mRegisterAddress)[1] & 0xFF;
        mCacheInvalidated = false;
        return mRegisterValue;
    }

    @Override
    protected void writeRegisterValue(int registerValue) throws STException {
        mIso15693CustomCommand.writeConfig((byte) mRegisterAddress, (byte) registerValue);
    }
}
