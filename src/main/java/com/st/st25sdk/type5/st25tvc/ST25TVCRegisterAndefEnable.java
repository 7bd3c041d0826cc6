package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Register at address 4, offset 0. Only bit 0 (ANDEF_EN) has meaning; bits 7:1 are RFU.
 */
public class ST25TVCRegisterAndefEnable extends STType5Register {

    /**
     * Create an instance of ST25TVCRegisterAndefEnable
     *
     * @param iso15693Tag Tag hosting the register
     */
    public static ST25TVCRegisterAndefEnable newInstance( Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterAndefEnable(iso15693Tag, 4,
                0,  "AndefEnable", "Bits [7:1] : RFU\nBit [0] : ANDEF_EN\n",
                RegisterAccessRights.REGISTER_READ_WRITE,RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * STRegister Constructor
     *
     * @param customCommand tag using this register
     * @param address       Address of the register within the tag
     * @param offset        Offset of the register within the system register
     * @param name          Name of the register
     * @param description   Description of the register
     * @param dataSize      Size of the register data
     */
    public ST25TVCRegisterAndefEnable(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, STRegister.RegisterAccessRights accessRights, STRegister.RegisterDataSize dataSize) {

        super(customCommand, address, offset, name, description, accessRights, dataSize);

        // 0x01 + 0xfe covers all 8 bits, so every bit belongs to exactly one field.
        createFieldHash( new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("ANDEF_EN", "ANDEF enable\n",0x01));
                add(new STRegisterField("RFU", "Reserved for Future Use",0xfe));
            }
        } );

    }

    /**
     * Get enable status for ANDEF
     *
     * @return true if ANDEF is enable or false if no
     * @throws STException STException
     */
    public boolean isAndefEnabled() throws STException {
        // The field is one bit wide, so 1 means enabled and 0 means disabled.
        return (0x01 == getRegisterField("ANDEF_EN").getValue());
    }

    /**
     * Set enable status for ANDEF
     *
     * @param enable true if enabled or false if no
     * @throws STException STException
     */
    public void enableAndef(boolean enable) throws STException {
        int value = (enable) ? 0x1 : 0x00;
        // Only ANDEF_EN is written here; the RFU bits are left as read.
        getRegisterField("ANDEF_EN").setValue(value);
    }
}
