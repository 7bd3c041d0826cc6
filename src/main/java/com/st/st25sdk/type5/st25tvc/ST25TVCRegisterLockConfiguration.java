/*
 * Models a 16-bit register of lock flags, one per configurable feature, on top of the generic
 * register support of STType5Register. The constructor registers each flag as a named bit mask.
 * Each is...Locked method reads its flag by name and reports whether it equals 1, while each
 * lock... method writes 1 to it through the OTP setter. No method here writes 0, so a flag can
 * only be raised through this class.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Lock Configuration Register
 * This writable register contains the configuration
 * protecting fields stored in register from modification.
 * When bit is set, the secured field cannot be modified.
 */
public class ST25TVCRegisterLockConfiguration extends STType5Register {
    public static ST25TVCRegisterLockConfiguration newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Declared read-write-OTP and 16 bits wide, which is why the flags reach up to LCK_AFIP in
        // bit 8 (mask 0x0100) and the last RFU mask 0xfe00 covers bits 9 to 15.
        return new ST25TVCRegisterLockConfiguration(iso15693CustomCommand, 0xff, 0, "LockConfig", "Lock mechanism. It can be set separately for each feature ID", RegisterAccessRights.REGISTER_READ_WRITE_OTP, RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    public ST25TVCRegisterLockConfiguration(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        // Each mask is a single bit except the last; bits 6 and 7 and bits 9 to 15 carry no
        // feature and are declared RFU, so the whole 16-bit value is covered.
        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("LCK_A1", "1: AREA1 configuration is locked\n", 0x0001));
                add(new STRegisterField("LCK_A2", "1: AREA2 configuration is locked", 0x0002));
                add(new STRegisterField("LCK_UTC", "1: UNIQUE TAP CODE configuration is locked\n", 0x0004));
                add(new STRegisterField("LCK_TD", "1: TAMPER DETECT configuration is locked\n", 0x0008));
                add(new STRegisterField("LCK_ANDEF", "1: ANDEF configuration is locked\n", 0x0010));
                add(new STRegisterField("LCK_PRIV", "1: PRIVACY configuration is locked\n", 0x0020));
                add(new STRegisterField("RFU", "RFU", 0x0040));
                add(new STRegisterField("RFU", "RFU", 0x0080));
                add(new STRegisterField("LCK_AFIP", "1: AFI PROTECTION configuration is locked", 0x0100));
                add(new STRegisterField("RFU", "RFU", 0xfe00));
            }
        };
        // Builds the name lookup used by getRegisterField; the accessors below depend on the exact
        // names given here, such as LCK_AFIP.
        createFieldHash(fields);
    }

    public boolean isAfiProtectionConfLocked() throws STException {
        // True only when the AFI protection flag reads 1; a 0 means its configuration can still be
        // changed.
        return getRegisterField("LCK_AFIP").getValue() == 0x01;
    }

    public void lockAfiProtectionConf() throws STException {
        // Uses setOtpValue rather than setValue, in line with the OTP access rights; per the
        // register description, a set bit stops the guarded configuration from being modified.
        getRegisterField("LCK_AFIP").setOtpValue(0x01);
    }

    public boolean isPrivConfLocked() throws STException {
        return getRegisterField("LCK_PRIV").getValue() == 0x01;
    }

    public void lockPrivConf() throws STException {
        getRegisterField("LCK_PRIV").setOtpValue(0x01);
    }

    public boolean isAndefConfLocked() throws STException {
        return getRegisterField("LCK_ANDEF").getValue() == 0x01;
    }

    public void lockAndefConf() throws STException {
        getRegisterField("LCK_ANDEF").setOtpValue(0x01);
    }

    public boolean isTdConfLocked() throws STException {
        return getRegisterField("LCK_TD").getValue() == 0x01;
    }

    public void lockTdConf() throws STException {
        getRegisterField("LCK_TD").setOtpValue(0x01);
    }

    public boolean isUniqueTapCodeConfLocked() throws STException {
        return getRegisterField("LCK_UTC").getValue() == 0x01;
    }

    public void lockUniqueTapCodeConf() throws STException {
        getRegisterField("LCK_UTC").setOtpValue(0x01);
    }

    public boolean isArea2ConfLocked() throws STException {
        return getRegisterField("LCK_A2").getValue() == 0x01;
    }

    public void lockArea2Conf() throws STException {
        getRegisterField("LCK_A2").setOtpValue(0x01);
    }

    public boolean isArea1ConfLocked() throws STException {
        return getRegisterField("LCK_A1").getValue() == 0x01;
    }

    public void lockArea1Conf() throws STException {
        getRegisterField("LCK_A1").setOtpValue(0x01);
    }
}
