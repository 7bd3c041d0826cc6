// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;
import java.util.List;

/** The mailbox control dynamic register MB_CTRL_Dyn (0x0D), read and written with ST's (Read|Write) Dynamic Configuration. */
public class ST25DVDynRegisterMb extends STType5Register {

    public enum ST25DVMBControl {
        MB_EN
    }

    public static ST25DVDynRegisterMb newInstance(Iso15693CustomCommand cmd) {
        return new ST25DVDynRegisterMb(cmd, 0x0D, "MB_CTRL_Dyn", "Fast Transfer Mode (mailbox) control",
                STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVDynRegisterMb(Iso15693CustomCommand cmd, int address, String name, String description,
            STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);
        // The tag changes a dynamic register by itself, so it is always read from the tag.
        deactivateCache();
        List<STRegisterField> fields = new ArrayList<STRegisterField>();
        fields.add(new STRegisterField(ST25DVMBControl.MB_EN.toString(), "1: mailbox (Fast Transfer Mode) enabled", (byte) 0x01));
        createFieldHash(fields);
    }

    public void setMB(ST25DVMBControl control, boolean enable) throws STException {
        getRegisterField(control.toString()).setValue(enable ? 1 : 0);
    }

    @Override
    protected int readTagRegisterValue() throws STException {
        return mIso15693CustomCommand.readDynConfig((byte) mRegisterAddress)[1] & 0xFF;
    }

    @Override
    protected void writeRegisterValue(int registerValue) throws STException {
        mIso15693CustomCommand.writeDynConfig((byte) mRegisterAddress, (byte) registerValue);
    }
}
