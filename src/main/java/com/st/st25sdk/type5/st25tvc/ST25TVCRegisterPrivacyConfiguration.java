/*
 * Wraps the 8-bit privacy register and turns its bit fields into booleans and an enum. Three
 * fields are declared: a 2-bit default untraceable mode in bits 0-1, an inventory-disable bit and
 * a kill-disable bit, with the upper nibble RFU. Each accessor finds its field by name and reads
 * or writes it through the field object, so the names in the constructor and in the methods must
 * match.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.UntraceableModeInterface;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Privacy Configuration Register
 * This writable register contains Security settings.
 */
public class ST25TVCRegisterPrivacyConfiguration extends STType5Register {
    public static ST25TVCRegisterPrivacyConfiguration newInstance(Iso15693CustomCommand iso15693CustomCommand) {
        // Id 0x05, offset 0, read-write on 8 bits; the fields fill the byte, with the upper
        // nibble RFU.
        return new ST25TVCRegisterPrivacyConfiguration(iso15693CustomCommand, 0x05, 0, "PrivacyConfig", "Defines Privacy behaviour", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25TVCRegisterPrivacyConfiguration(Iso15693CustomCommand iso15693CustomCommand, int id, int offset, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize){
        super(iso15693CustomCommand, id, offset, name, description, accessRights, dataSize);

        // UNTR_DFT masks 0x03, giving values 0 to 3, which is exactly the range the two switch
        // methods below translate.
        final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){
            {
                add(new STRegisterField("UNTR_DFT", "Untraceable mode default settings\n", 0x03));
                add(new STRegisterField("DIS_INV", "0: Untraceable but responds to Inventory commands with a generic ID\n1: Disable the Inventory response of the tag in Untraceable Mode", 0x04));
                add(new STRegisterField("DIS_KILL", "1: Kill feature is disabled\n", 0x08));
                add(new STRegisterField("RFU", "Reserved for Future Use", 0xf0));
            }
        };
        createFieldHash(fields);
    }

    public boolean isUntraceableInventoryDisabled() throws STException {
        return getRegisterField("DIS_INV").getValue() == 0x01;
    }

    public void disableUntraceableInventory(boolean disable) throws STException {
        // True writes 1 and false writes 0 into bit 2 (mask 0x04).
        getRegisterField("DIS_INV").setValue(disable ? 0x01 : 0x00);
    }

    public boolean isKillDisabled() throws STException {
        return getRegisterField("DIS_KILL").getValue() == 0x01;
    }

    public void disableKill(boolean disable) throws STException {
        // Same pattern on bit 3 (mask 0x08): 1 disables the kill feature, 0 leaves it enabled.
        getRegisterField("DIS_KILL").setValue(disable ? 0x01 : 0x00);
    }

    public UntraceableModeInterface.UntraceableModeDefaultSettings getUntraceableModeDefaultSetting() throws STException {
        int fieldValue = getRegisterField("UNTR_DFT").getValue();

        UntraceableModeInterface.UntraceableModeDefaultSettings retVal;

        // Maps the 2-bit code to the enum; for example, a field value of 2 gives
        // PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED, while 0 and any value outside 1 to
        // 3 fall to the default and read as PRIVACY_BY_DEFAULT_DISABLED.
        switch(fieldValue) {
            case 0x01:
                retVal = UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED;
                break;

            case 0x02:
                retVal = UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED;
                break;

            case 0x03:
                retVal = UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN;
                break;

            case 0x00:
            default:
                retVal = UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_DISABLED;

        }

        return retVal;
    }

    public void setUntraceableModeDefaultSetting(UntraceableModeInterface.UntraceableModeDefaultSettings settings) throws STException {
        int fieldValue;

        // Inverse of the mapping in getUntraceableModeDefaultSetting, so writing a setting and
        // reading it back returns the same constant; a null argument makes the switch throw
        // NullPointerException before anything is written.
        switch(settings) {
            case PRIVACY_BY_DEFAULT_ENABLED:
                fieldValue = 0x01;
                break;

            case PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED:
                fieldValue = 0x02;
                break;

            case PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN:
                fieldValue = 0x03;
                break;

            case PRIVACY_BY_DEFAULT_DISABLED:
            default:
                fieldValue = 0x00;
        }

        // The only write in the method; fieldValue is always 0 to 3 here, so it fits the 0x03
        // mask.
        getRegisterField("UNTR_DFT").setValue(fieldValue);
    }
}
