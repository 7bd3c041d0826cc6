package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Both MSB and LSB instances sit at address 4 and differ only in the offset passed as index. The
 * whole 32-bit value is a single CUSTOM field.
 */
public class ST25TVCRegisterAndefCustom  extends STType5Register {

    /**
     * Create an instance of ST25TVCRegisterAndefCustom
     *
     * @param iso15693Tag Tag hosting the register
     * @param index offset of the register; 4 selects the MSB part, any other value the LSB part
     * @return the register instance
     */
    public static ST25TVCRegisterAndefCustom newInstance( Iso15693CustomCommand iso15693Tag, int index) {

        // Only index 4 is named Msb; every other index is named Lsb, yet that index is still used
        // as the offset.
        String registerMsbLsb = ( index == 4 ) ? "Msb" : "Lsb";
        String name = "AndefCustomMsg" + registerMsbLsb;
        String description = "Bits [31:0] : CUSTOM"+ "_" + registerMsbLsb.toUpperCase()+"\n";

        int address = 4;
        return  new ST25TVCRegisterAndefCustom(iso15693Tag, address, index, name, description,RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
    }


    /**
     * STTagRegister Constructor
     *
     * @param customCommand tag using this register
     * @param address       Address of the register within the tag
     * @param offset        Offset of the register within the system register
     * @param name          Name of the register
     * @param description   Description of the register
     * @param dataSize      Size of the register data in byte
     */
    public ST25TVCRegisterAndefCustom(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, STRegister.RegisterAccessRights accessRights, STRegister.RegisterDataSize dataSize) {
        super(customCommand, address, offset, name, description, accessRights, dataSize);

        createFieldHash( new ArrayList<STRegisterField>() {
            {
                // The mask 0xffffffff is the int -1, so the field covers all 32 bits and its value
                // can read back negative.
                add(new STRegisterField("CUSTOM", "CUSTOM\n",0xffffffff));
            }
        } );
    }


    /**
     * Set the "Custom Message" field of the register
     *
     * @param customMsg custom message segment to write in the register
     * @throws STException STException
     */
    public void setAndefCustMsg(int customMsg) throws STException {
        // The full 32-bit int is stored, sign bit included.
        getRegisterField("CUSTOM").setValue(customMsg);

    }

    /**
     * Get "Custom Message" field of this register
     *
     * @return Custom message from the register
     * @throws STException STException
     */
    public int getAndefCustMsg() throws STException {
        return getRegisterField("CUSTOM").getValue();
    }
}
