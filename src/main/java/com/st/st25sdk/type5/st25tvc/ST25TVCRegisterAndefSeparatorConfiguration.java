package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * 8-bit register at address 4, offset 2. A single field covers the whole byte.
 */
public class ST25TVCRegisterAndefSeparatorConfiguration extends STType5Register {


    /**
     * Create a ST25TVCRegisterAndefSeparatorConfiguration instance
     *
     * @param iso15693Tag Tag hosting the register
     */
    public static ST25TVCRegisterAndefSeparatorConfiguration newInstance(Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterAndefSeparatorConfiguration(iso15693Tag, 4, 2,
                "AndefSeparator", "Bits [7:0] : ANDEF_SEP\n", RegisterAccessRights.REGISTER_READ_WRITE,
                RegisterDataSize.REGISTER_DATA_ON_8_BITS);

    }

    /**
     * STRegister Constructor
     *
     * @param customCommand tag using this register
     * @param address       Address of the register within the tag
     * @param offset        Offset of the register within the system register
     * @param name          Name of the register
     * @param description   Description of the register
     * @param dataSize      Size of the register data in byte
     */
    public ST25TVCRegisterAndefSeparatorConfiguration(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
        super(customCommand, address, offset, name, description, accessRights, dataSize);

        createFieldHash(new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("ANDEF_SEP", "Separator\n",0xff));
            }
        });
    }

    /**
     * Set the separator used in ANDEF
     *
     * @param separator 8-bit code interpreted as a character by the Reader
     * @throws STException STException
     */
    public void setAndefSeparator(byte separator) throws STException {
        // A negative byte is sign-extended to int before it is stored; the 0xff mask keeps only
        // the low 8 bits.
        getRegisterField("ANDEF_SEP").setValue(separator);
    }

    /**
     * Get the separator used in ANDEF
     *
     * @return The ANDEF separator
     * @throws STException STException
     */
    public byte getAndefSeparator() throws STException {
        // The cast turns codes 0x80 to 0xff into negative bytes, for example 0xA0 becomes -96.
        return (byte) getRegisterField("ANDEF_SEP").getValue();
    }
}
