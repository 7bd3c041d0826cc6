package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * 8-bit register at address 0, offset 0. Bits 1:0 encode the Area 1 access rights; bits 7:2 are
 * RFU.
 */
public class ST25TVCRegisterArea1Protection extends STType5Register {

    /**
     * Create a ST25TVCRegisterArea1Protection instance
     *
     * @param iso15693Tag      Tag hosting the register
     */
    public static ST25TVCRegisterArea1Protection newInstance(Iso15693CustomCommand iso15693Tag) {
        return new ST25TVCRegisterArea1Protection(iso15693Tag, 0, 0,
                "Area1Protection", "Bits [7:2] : RFU\nBits [1:0] : Area 1 access rights\n", RegisterAccessRights.REGISTER_READ_WRITE,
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
    public ST25TVCRegisterArea1Protection(Iso15693CustomCommand customCommand, int address, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
        super(customCommand, address, offset, name, description, accessRights, dataSize);

        createFieldHash(new ArrayList<STRegisterField>() {
            {
                add(new STRegisterField("RW_PROTECTION_A1", " Area 1 access rights\n", 0x03 ));
                add(new STRegisterField("RFU", "Reserved for Future Use", 0xfc) );
            }
        });
    }


    /**
     * Get  Read/Write protection for user memory Area 1.
     *
     * @return A ReadWriteProtection identifier
     * @throws STException STException
     */
    public TagHelper.ReadWriteProtection getArea1ReadWriteProtection() throws STException {
        // The two-bit mask limits the value to 0 to 3, which matches the cases in
        // getAreaSecurityStatus.
        int protectionStatus =  getRegisterField("RW_PROTECTION_A1").getValue();
        return getAreaSecurityStatus(protectionStatus);
    }

    /**
     * Set Area1 security status
     *
     * @param readWriteProtection Read/write protection identifier
     * @throws STException Command error
     */
    public void setArea1ReadWriteProtection(TagHelper.ReadWriteProtection readWriteProtection) throws STException {
        int protectionStatus = getRawSecurityStatusValue(readWriteProtection);
        // Only bits 1:0 change; the RFU bits keep their current value.
        getRegisterField("RW_PROTECTION_A1").setValue( protectionStatus );
    }



    /**
     * Get raw access right value from a Read/Write protection
     *
     * @param readWriteProtection a Read/Write Protection identifier
     * @return raw value
     * @throws STException STException
     */
    private int getRawSecurityStatusValue(TagHelper.ReadWriteProtection readWriteProtection) throws STException {
        int protectStatusValue;

        // The mapping must stay the exact inverse of getAreaSecurityStatus, or a value read back
        // would differ from the one written. Any other ReadWriteProtection value throws
        // BAD_PARAMETER.
        switch (readWriteProtection) {
            case READABLE_AND_WRITABLE:
                protectStatusValue = 0x00;
                break;
            case READABLE_AND_WRITE_PROTECTED_BY_PWD:
                protectStatusValue = 0x01;
                break;
            case READ_AND_WRITE_PROTECTED_BY_PWD:
                protectStatusValue = 0x02;
                break;
            case READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE:
                protectStatusValue = 0x03;
                break;
            default:
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        return protectStatusValue;
    }

    /**
     * Get the access rights of a user memory area
     * @param rawSecurityStatus Raw register value to translate in a Read/Write protection
     * @return a Read/Write Protection identifier
     */
    private TagHelper.ReadWriteProtection getAreaSecurityStatus(int rawSecurityStatus) {

        // Any raw value outside 0 to 3 falls through to this default, READABLE_AND_WRITABLE,
        // without raising an error.
        TagHelper.ReadWriteProtection readWriteProtection = TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE;

        switch (rawSecurityStatus) {
            case 0x00:
                readWriteProtection = TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE;
                break;
            case 0x01:
                readWriteProtection = TagHelper.ReadWriteProtection.READABLE_AND_WRITE_PROTECTED_BY_PWD;
                break;
            case 0x02:
                readWriteProtection = TagHelper.ReadWriteProtection.READ_AND_WRITE_PROTECTED_BY_PWD;
                break;
            case 0x03:
                readWriteProtection = TagHelper.ReadWriteProtection.READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE;
                break;
            default:
                break;
        }

        return readWriteProtection;
    }


}
