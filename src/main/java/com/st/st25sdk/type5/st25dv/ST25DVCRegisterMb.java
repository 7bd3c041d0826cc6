package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;
import java.util.List;

/**
 * Enable and configure the mailbox mode (Reg 0xD).
 * 
 * This register controls the state of the Fast Transfer Mode after the
 * tag powers on. When the mailbox mode is enabled the feature can be controlled 
 * using the dynamic register (see ST25DVDynRegisterMb).
 */
public class ST25DVCRegisterMb extends STType5Register {
    /**
     * Mailbox enable mask
     */
    public static final byte MB_MODE_BIT_MASK = 0x01;

    /**
     * Watchdog duration mask
     */
    public static final byte MB_WATCHDOG_BIT_MASK = 0x0E;

    /**
     * RFU bits mask
     */
    public static final byte RFU_BIT_MASK = (byte) 0xF0;

    /**
     * Get a new ST25DVCRegisterMb instance.
     * 
     * @param cmd the Command used to read/write the register.
     */
    public static ST25DVCRegisterMb newInstance(Iso15693CustomCommand cmd) {
        // The MB register lives at address 0xD, which matches REGISTER_MB_ADDRESS in ST25DVCTag.
        return new ST25DVCRegisterMb(cmd, ST25DVCTag.REGISTER_MB_ADDRESS, "MB", "Fast Transfer Mode state after power on", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS
        );
    }

    /**
     * Build a new ST25DVCRegisterMb with the given attributes.
     *
     * @param cmd                  the Command used to read/write the register.
     * @param address              the register address
     * @param name                 the register name
     * @param description          the register description
     * @param registerAccessRights the register access rights
     * @param registerDataSize     the register data size
     */
    public ST25DVCRegisterMb(Iso15693CustomCommand cmd, int address, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);

        List<STRegisterField> fields = new ArrayList<STRegisterField>();
        fields.add(new STRegisterField("MB_MODE",
                "0: Enabling Fast Transfer Mode is forbidden\n"
                        + "1: Enabling Fast Transfer Mode is authorized. Fast Transfer Mode activation can be done through the Dynamic Register 'MB_CTRL_Dyn'\n", MB_MODE_BIT_MASK));
        // The watchdog uses bits 1 to 3, so the field value runs from 0 to 7. For example, a value
        // of 3 gives 2^(3-1) x 30 = 120ms, and 0 means no timeout.
        fields.add(new STRegisterField("MB_WATCHDOG",
                "Watch dog duration = (2 ** (MB_WDG -1)) x 30 ms +/- 6 %\n"
                        + "If MB_WDG = 0, then watchdog duration is infinite\n", MB_WATCHDOG_BIT_MASK));
        // The RFU bits are declared as a field, which lets them show up in listings alongside the
        // real fields.
        fields.add(new STRegisterField("RFU",
                "RFU\n", RFU_BIT_MASK));
        createFieldHash(fields);
    }

    /**
     * Check if the Mailbox mode is enabled in the register.
     *
     * @return true if the mailbox is enabled, false if not
     * @throws STException
     */
    public boolean isMBModeEnabled() throws STException {
        return getRegisterField("MB_MODE").getValue() != 0;
    }

    /**
     * Set the Mailbox mode state in the register (enable/disable the mailbox).
     * 
     * @param enable true to enable the mailbox, false to disable it
     * @throws STException
     */
    public void setMBMode(boolean enable) throws STException {
        getRegisterField("MB_MODE").setValue((enable ? 1:0));
    }

    /**
     * Get the Mailbox watchdog duration in the register.
     * 
     * @return the watchdog duration
     * @throws STException
     */
    public byte getMBWatchdog() throws STException {
        // The value returned is the three-bit field code 0..7, not a duration in milliseconds.
        return (byte) getRegisterField("MB_WATCHDOG").getValue();
    }

    /**
     * Set the Mailbox watchdog duration in the register.
     * 
     * @param duration the duration to set
     * @throws STException
     */
    public void setMBWatchdog(byte duration) throws STException {
        // duration is the raw three-bit code. setValue shifts it into bits 1 to 3, so a value of 3
        // becomes 0x06 in the register.
        getRegisterField("MB_WATCHDOG").setValue(duration);
    }
}
