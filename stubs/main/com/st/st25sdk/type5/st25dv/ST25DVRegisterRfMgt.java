// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

/** RF management (static register 0x03). */
public class ST25DVRegisterRfMgt extends STType5Register {

    public static ST25DVRegisterRfMgt newInstance(Iso15693CustomCommand cmd) {
        return new ST25DVRegisterRfMgt(cmd, 0x03, "RF_MNGT", "RF management: RF disable and RF sleep", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVRegisterRfMgt(Iso15693CustomCommand cmd, int address, String name, String description,
            STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);
    }
}
