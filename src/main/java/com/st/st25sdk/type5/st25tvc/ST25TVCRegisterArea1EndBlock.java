package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * 8-bit register at address 0, offset 1. END_A1 covers the whole byte, so the accessors below read
 * and write the raw value directly.
 */
public class ST25TVCRegisterArea1EndBlock extends STType5Register {


    /**
     * Create a ST25TVCRegisterArea1EndBlock instance
     *
     * @param iso15693Tag      Tag hosting the register
     */
    public static ST25TVCRegisterArea1EndBlock newInstance(Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterArea1EndBlock(iso15693Tag, 0, 1,
                "Area1End", "Bits [7:0] : END_A1\n", RegisterAccessRights.REGISTER_READ_WRITE,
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
    public ST25TVCRegisterArea1EndBlock(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
        super(customCommand, address, offset, name, description, accessRights, dataSize);

        createFieldHash(new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("END_A1", "Area1 End Address\n",0xff));

            }
        });
    }

    /**
     * Get the last block address for Area 1
     *
     * @return Area1 end block address
     * @throws STException STException
     */
    public byte getEndArea1() throws STException {
        // Raw value cast to byte: end blocks of 128 and above come back negative. Mask with 0xff
        // for the block number.
        return (byte) getRegisterValue();
    }

    /**
     * Set end block address for Area1
     *
     * @param endAddress end block address for Area1
     * @throws STException STException
     */
    public void setEndArea1(byte endAddress) throws STException {
        // Sign extension turns (byte)200 into -56 before it is written to the register.
        setRegisterValue(endAddress);
    }
}
