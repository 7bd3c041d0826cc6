package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;
import java.util.List;

/**
 * Enable/disable ITs on GPO (Reg 0x0).
 */
public class ST25DVCRegisterGpo1 extends STType5Register {


    /**
     * Each constant names one field of this register, and its toString() text is the key that
     * isGPOFieldEnabled and setGPO use to find that field.
     */
    public static enum ST25DVGPOControl {
        GPO_EN,
        RF_USER_EN,
        RF_ACTIVITY_EN,
        RF_INTERRUPT_EN,
        FIELD_CHANGE_EN,
        RF_PUT_MSG_EN,
        RF_GET_MSG_EN,
        RF_WRITE_EN
    };

    /**
     * GPO enable mask
     */
    public static final byte GPO_EN_BIT_MASK = 0x01;

    /**
     * RF User enable mask
     */
    public static final byte RF_USER_EN_BIT_MASK = 0x02;

    /**
     * RF Activity enable mask
     */
    public static final byte RF_ACTIVITY_EN_BIT_MASK = 0x04;

    /**
     * RF Interrupt enable mask
     */
    public static final byte RF_INTERUPT_EN_BIT_MASK = 0x08;

    /**
     * Field Change enable mask
     */
    public static final byte FIELD_CHANGE_EN_BIT_MASK = 0x10;

    /**
     * RF Put Message enable mask
     */
    public static final byte RF_PUT_MSG_EN_BIT_MASK = 0x20;

    /**
     * RF Get Message enable mask
     */
    public static final byte RF_GET_MSG_EN_BIT_MASK = 0x40;

    /**
     * RF Write enable mask
     */
    public static final byte RF_WRITE_EN_BIT_MASK = (byte) 0x80;

    /**
     * Get a new ST25DVCRegisterGpo1 instance.
     *
     * @param cmd the Command used to read/write the register.
     */
    public static ST25DVCRegisterGpo1 newInstance(Iso15693CustomCommand cmd) {
        // Register 0x0 holds one byte. Each of its eight bits is a separate enable flag, so all
        // eight masks are distinct single bits that together cover 0xFF.
        return new ST25DVCRegisterGpo1(cmd, ST25DVCTag.REGISTER_GPO_1_ADDRESS, "GPO_1", "Enable/disable ITs on GPO", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS
        );
    }

    public ST25DVCRegisterGpo1(Iso15693CustomCommand cmd, int address, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);

        List<STRegisterField> fields = new ArrayList<STRegisterField>();
        // Every field is registered under the enum constant's name, so renaming a constant changes
        // the lookup key as well.
        fields.add(new STRegisterField(ST25DVGPOControl.GPO_EN.toString(),
                "0: GPO output is disabled. GPO is High-Z (CMOS), 0 (Open Drain)\n"
                        + "1: GPO output is enabled. GPO outputs enabled interrupts\n", GPO_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_USER_EN.toString(),
                "GPO output level is controlled by Manage GPO Command (set/reset)\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_USER_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_ACTIVITY_EN.toString(),
                "GPO output level change from RF command SOF to response EOF\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_ACTIVITY_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_INTERRUPT_EN.toString(),
                "GPO output level is controlled by Manage GPO Command (pulse)\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_INTERUPT_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.FIELD_CHANGE_EN.toString(),
                "A pulse is emitted on GPO, when RF field appears or disappears\n"
                        + "0: Disable\n"
                        + "1: Enable\n", FIELD_CHANGE_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_PUT_MSG_EN.toString(),
                "A pulse is emitted on GPO at completion of valid RF Write Message command\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_PUT_MSG_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_GET_MSG_EN.toString(),
                "A pulse is emitted on GPO at completion of valid RF Read Message command\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_GET_MSG_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.RF_WRITE_EN.toString(),
                "A pulse is emitted on GPO at completion of valid RF write operation in EEPROM\n"
                        + "0: Disable\n"
                        + "1: Enable\n", RF_WRITE_EN_BIT_MASK));
        // The field hash is only built after all eight fields have been added, so no field can be
        // looked up before this call.
        createFieldHash(fields);
    }

    /**
     * Check if a ST25DVGPOControl GPO output is enabled or disabled in the register.
     *
     * @param type the ST25DVGPOControl flag to check
     * @return true if the control is enabled, false if not.
     * @throws STException
     */
    public boolean isGPOFieldEnabled(ST25DVGPOControl type) throws STException {
        // The field value is the masked bit shifted down. It is therefore 0 or 1 whatever bit
        // position the field occupies, and any nonzero value counts as enabled.
        int value = getRegisterField(type.toString()).getValue();
        return value != 0;
    }

    /**
     * Set the GPO control flag in the register (enable/disable a GPO output).
     *
     * @param value   the content of the register to modify
     * @param control the ST25DVGPOControl flag which must be modified
     * @param enable  the field value to set (enable or disable)
     * @throws STException
     */
    public void setGPO(byte value, ST25DVGPOControl control, boolean enable) throws STException {
        // This version starts from the byte passed in by the caller, not the cached register
        // content. For example, value 0x01 with RF_WRITE_EN enabled gives 0x81. The whole
        // resulting byte is then written, so the other seven bits come from value.
        setRegisterValue(getRegisterField(control.toString()).computeRegisterValue(Helper.convertByteToUnsignedInt(value), (enable ? 1:0)));
    }

    /**
     * Set the GPO control flag in the register (enable/disable the GPO output).
     *
     * @param control the ST25DVGPOControl flag which must be modified
     * @param enable  the field value to set (enable or disable)
     * @throws STException
     */
    public void setGPO(ST25DVGPOControl control, boolean enable) throws STException {
        // Only the selected bit is changed, and the rest of the register is left as the field
        // object has it.
        getRegisterField(control.toString()).setValue(enable ? 1:0);
    }
}
