// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type2;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Type2Command;

/** A register held in one 4-byte block of a Type 2 tag, its value the block's bytes least significant first. */
public class STType2Register extends STRegister {
    protected Type2Command mType2Command;

    public STType2Register(Type2Command command, int blockAddress, String registerName, String registerContentDescription,
                           RegisterAccessRights registerAccessRights, RegisterDataSize registerDataSize) {
        super(blockAddress, registerName, registerContentDescription, registerAccessRights, registerDataSize);
        mType2Command = command;
    }

    @Override
    protected int readTagRegisterValue() throws STException {
        byte[] block = mType2Command.readBlocks(mRegisterAddress, 1);
        return (block[0] & 0xFF) | (block[1] & 0xFF) << 8 | (block[2] & 0xFF) << 16 | (block[3] & 0xFF) << 24;
    }

    /** Writes the whole block; on OTP blocks the tag ORs the bits in. */
    @Override
    protected void writeRegisterValue(int registerValue) throws STException {
        byte[] block = {(byte) registerValue, (byte) (registerValue >> 8), (byte) (registerValue >> 16), (byte) (registerValue >> 24)};
        mType2Command.writeBlocks(mRegisterAddress, block, false);
    }
}
