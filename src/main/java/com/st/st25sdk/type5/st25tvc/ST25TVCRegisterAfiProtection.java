package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Register at address 8, offset 0, holding one 8-bit value; only bit 0 (AFI_PROT) carries meaning,
 * bits 7:1 are kept as RFU.
 */
public class ST25TVCRegisterAfiProtection extends STType5Register  {


    /**
     * Create a ST25TVCRegisterAfiProtection instance
     *
     * @param iso15693Tag Tag hosting the register

     */
    public static ST25TVCRegisterAfiProtection newInstance( Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterAfiProtection(iso15693Tag, 8,
                0, "AfiProtection", "Protects the WriteAFI and LockAFI commands with the AREA1 security session",
                RegisterAccessRights.REGISTER_READ_WRITE,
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
     * @param dataSize      Size of the register data
     */
    public ST25TVCRegisterAfiProtection(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, STRegister.RegisterAccessRights accessRights, STRegister.RegisterDataSize dataSize) {

        super(customCommand, address, offset, name, description, accessRights, dataSize);

        // The field masks must not overlap and together cover the 8 bits: 0x01 + 0xfe = 0xff.
        createFieldHash( new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("AFI_PROT","0: WriteAFI and LockAFI commands are independent from AREA1 security session (default).\r\n1: WriteAFI and LockAFI commands fail when AREA1 security session is closed.",0x01));
                add(new STRegisterField("RFU", "Reserved for Future Use",0xfe));
            }
        } );
    }

    /**
     * Get enable status for "AFI Protected"
     *
     * @return true if AFI Protected is enable or false if no
     * @throws STException STException
     */
    public boolean isAfiProtected() throws STException {
        // Any field value other than 1 reads as not protected; with a one-bit mask only 0 and 1
        // are possible.
        return (1 == getRegisterField("AFI_PROT").getValue());

    }

    /**
     * Set enable status for AFI protection
     *
     * @param enableAfiProtected true if enabled (AFI Protected) or false if not
     * @throws STException STException
     */
    public void setAfiProtected(boolean enableAfiProtected) throws STException {
        int value = (enableAfiProtected) ? 1 : 0;
        // Only the AFI_PROT bits are touched by this write; the RFU bits keep whatever the
        // register already held.
        getRegisterField("AFI_PROT").setValue(value);
    }

}
