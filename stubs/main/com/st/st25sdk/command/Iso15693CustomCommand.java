// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/** ST's custom ISO 15693 commands for the ST25DV configuration (static) and dynamic registers. */
public class Iso15693CustomCommand extends Iso15693Command {
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_READ_CONFIG = (byte) 0xA0;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG = (byte) 0xA1;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_READ_DYN_CONFIG = (byte) 0xAD;
    public static final byte ISO15693_CUSTOM_ST25DV_CMD_WRITE_DYN_CONFIG = (byte) 0xAE;

    public Iso15693CustomCommand(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface, uid);
    }

    /** Response: flags, then the register value. */
    public byte[] readConfig(byte registerAddress) throws STException {
        return checkLength(send(ISO15693_CUSTOM_ST25DV_CMD_READ_CONFIG, true, registerAddress), 2);
    }

    public byte writeConfig(byte registerAddress, byte value) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_CONFIG, true, registerAddress, value)[0];
    }

    /** Response: flags, then the dynamic register value. */
    public byte[] readDynConfig(byte registerAddress) throws STException {
        return checkLength(send(ISO15693_CUSTOM_ST25DV_CMD_READ_DYN_CONFIG, true, registerAddress), 2);
    }

    public byte writeDynConfig(byte registerAddress, byte value) throws STException {
        return send(ISO15693_CUSTOM_ST25DV_CMD_WRITE_DYN_CONFIG, true, registerAddress, value)[0];
    }
}
