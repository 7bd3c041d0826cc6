// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;

/**
 * A configuration register of an ST Type 5 tag, read and written with ST's (Read|Write) Configuration commands:
 * a one-byte register at an address (ST25DV), or, with extended addressing, the parameter of a feature (ST25TVC),
 * 1 to 4 bytes sent least significant byte first.
 */
public class STType5Register extends STRegister {
    protected Iso15693CustomCommand mIso15693CustomCommand;

    public STType5Register(Iso15693CustomCommand cmd, int address, String registerName, String registerContentDescription,
                           RegisterAccessRights registerAccessRights, RegisterDataSize registerDataSize) {
        super(address, registerName, registerContentDescription, registerAccessRights, registerDataSize);
        mIso15693CustomCommand = cmd;
    }

    /** A register addressed by feature id (address) and parameter id. */
    public STType5Register(Iso15693CustomCommand cmd, int featureId, int parameterId, String registerName,
                           String registerContentDescription, RegisterAccessRights registerAccessRights,
                           RegisterDataSize registerDataSize) {
        super(featureId, parameterId, registerName, registerContentDescription, registerAccessRights, registerDataSize);
        mIso15693CustomCommand = cmd;
    }

    /** Reads the register from the tag; STRegister keeps it as the cached value. */
    @Override
    protected int readTagRegisterValue() throws STException {
        if (isExtendedRegisterAddressingModeUsed()) {
            byte[] response = mIso15693CustomCommand.readConfig((byte) mRegisterAddress, (byte) mRegisterParameterAddress);
            int value = 0;
            for (int i = Math.min(response.length - 1, getSizeInBytes()); i >= 1; i--) {
                value = (value << 8) | (response[i] & 0xFF);
            }
            return value;
        }
        return mIso15693CustomCommand.readConfig((byte) mRegisterAddress)[1] & 0xFF;
    }

    @Override
    protected void writeRegisterValue(int registerValue) throws STException {
        if (!isExtendedRegisterAddressingModeUsed()) {
            mIso15693CustomCommand.writeConfig((byte) mRegisterAddress, (byte) registerValue);
        } else if (getSizeInBytes() == 1) {
            mIso15693CustomCommand.writeConfig((byte) mRegisterAddress, (byte) mRegisterParameterAddress, (byte) registerValue);
        } else {
            byte[] data = new byte[getSizeInBytes()];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (registerValue >> (8 * i));
            }
            mIso15693CustomCommand.writeConfig((byte) mRegisterAddress, (byte) mRegisterParameterAddress, data);
        }
    }

    /** 1 to 4: the sizes are declared REGISTER_DATA_ON_8_BITS to _ON_32_BITS, in that order. */
    private int getSizeInBytes() {
        return mRegisterDataSize.ordinal() + 1;
    }
}
