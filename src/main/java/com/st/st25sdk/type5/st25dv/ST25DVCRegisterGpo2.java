package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;
import java.util.List;

/**
 * Enable/disable ITs on GPO (Reg 0x1).
 */
public class ST25DVCRegisterGpo2 extends STType5Register {

    /**
     * IT_TIME is listed alongside the flags, but it is a three-bit field. isGPOFieldEnabled on it
     * reports any nonzero duration code as enabled, and setGPO on it can only write code 0 or 1.
     */
    public enum ST25DVGPOControl {
        I2C_WRITE_EN,
        I2C_RF_OFF_EN,
        IT_TIME
    }

    /**
     * I2C write event GPO enable mask
     */
    public static final byte I2C_WRITE_EN_BIT_MASK = 0x01;

    /**
     * I2C RF Off event GPO enable mask
     */
    public static final byte I2C_RF_OFF_EN_BIT_MASK = 0x02;

    /**
     * GPO Pulse duration mask
     */
    public static final byte IT_TIME_BIT_MASK = 0x1C;

    /**
     * RFU bits mask
     */
    public static final byte RFU_BIT_MASK = (byte) 0xE0;

    /**
     * The constant order matches the raw three-bit codes 0 to 7. For example, ITIME_101 is code 5,
     * which is bits 2 to 4 of the register, so 0x14.
     */
    public enum ST25DVITTimeControl {
        ITIME_000,
        ITIME_001,
        ITIME_010,
        ITIME_011,
        ITIME_100,
        ITIME_101,
        ITIME_110,
        ITIME_111
    }

    /**
     * Get a new ST25DVCRegisterGpo2 instance.
     *
     * @param cmd the Command used to read/write the register.
     */
    public static ST25DVCRegisterGpo2 newInstance(Iso15693CustomCommand cmd) {
        // Bits 5 to 7 (RFU_BIT_MASK) are not declared as a field here, unlike the MB register, so
        // only bits 0 to 4 are reachable by field name.
        return new ST25DVCRegisterGpo2(cmd, ST25DVCTag.REGISTER_GPO_2_ADDRESS, "GPO_2", "Enable/disable ITs on GPO", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS
        );
    }

    /**
     * Build a new ST25DVCRegisterGpo2 with the given attributes.
     */
    public ST25DVCRegisterGpo2(Iso15693CustomCommand cmd, int address, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);

        List<STRegisterField> fields = new ArrayList<STRegisterField>();
        fields.add(new STRegisterField(ST25DVGPOControl.I2C_WRITE_EN.toString(),
                "0: Feature disabled\n"
                        + "1: A pulse is emitted on GPO at completion of valid I2C write operation in EEPROM\n", I2C_WRITE_EN_BIT_MASK));
        fields.add(new STRegisterField(ST25DVGPOControl.I2C_RF_OFF_EN.toString(),
                "0: Feature disabled\n"
                        + "1: A pulse is emitted on GPO when I2C has successfully switched the RF OFF\n", I2C_RF_OFF_EN_BIT_MASK));
        // The key "IT_TIME" is a literal, but it equals ST25DVGPOControl.IT_TIME.toString(), so
        // both kinds of lookup reach this field. From the formula, code 3 gives 301 - 3 x 37.65,
        // which is about 188us.
        fields.add(new STRegisterField("IT_TIME",
                "Pulse duration = 301us - IT_TIME x 37.65us +/- 2us\n"
                        + "000: Typical 301.18us duration\n"
                        + "001: Typical 263.53us duration\n"
                        + "010: Typical 225.88us duration\n"
                        + "011: Typical 188.24us duration\n"
                        + "100: Typical 150.59us duration\n"
                        + "101: Typical 112.94us duration\n"
                        + "110: Typical 75.25us duration\n"
                        + "111: Typical 37.65us duration\n", IT_TIME_BIT_MASK));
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
        // The new value is computed from the caller's byte rather than the cached register. The
        // bits outside the selected field are taken from value.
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
        getRegisterField(control.toString()).setValue((enable ? 1:0));
    }

    /**
     * Check if the GPO pulse duration field holds the given value.
     *
     * @param itTime the pulse duration to check
     * @return true if the field holds this duration, false if not
     */
    public boolean isITTimeControlFieldEnabled(ST25DVITTimeControl itTime) throws STException {
        // getValue() returns the field already shifted down to 0..7, so it can be compared
        // directly with the enum's code.
        return isEnabled(getRegisterField("IT_TIME").getValue(),itTime);
    }

    /**
     * Set the GPO pulse duration field in the register.
     *
     * @param actions the ST25DVITTimeControl
     * @throws STException
     */
    public void setITTimeControl(ST25DVITTimeControl actions) throws STException{
        // The raw code 0..7 is written into the field. setValue is given the unshifted code, which
        // places it in bits 2 to 4.
        int value = computeRawValue(actions);
        getRegisterField("IT_TIME").setValue(value);
    }

    /**
     * This switch has one case per constant. The final return 0 is reached only if a new constant
     * is added without a matching case here.
     */
    private int computeRawValue(ST25DVITTimeControl actions) {

        switch (actions){

        case ITIME_000:
            return 0;

        case ITIME_001:
            return 1;

        case ITIME_010:
            return 2;

        case ITIME_011:
            return 3;

        case ITIME_100:
            return 4;

        case ITIME_101:
            return 5;

        case ITIME_110:
            return 6;

        case ITIME_111:
            return 7;
        }
        return 0;
    }

    /**
     * This returns true only when value equals the code of itTime. A field value outside 0..7
     * never matches any constant.
     */
    private boolean isEnabled(int value, ST25DVITTimeControl itTime) {

        switch (itTime){

        case ITIME_000:
            if(value != 0){
                return false;
            }
            break;

        case ITIME_001:
            if(value != 1){
                return false;
            }
            break;

        case ITIME_010:
            if(value != 2){
                return false;
            }
            break;

        case ITIME_011:
            if(value != 3){
                return false;
            }
            break;

        case ITIME_100:
            if(value != 4){
                return false;
            }
            break;

        case ITIME_101:
            if(value != 5){
                return false;
            }
            break;

        case ITIME_110:
            if(value != 6){
                return false;
            }
            break;

        case ITIME_111:
            if(value != 7){
                return false;
            }
            break;

        default:
            return false;
        }
        return true;
    }
}
