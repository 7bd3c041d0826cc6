// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

/** End of area 1..3 (static registers 0x05, 0x07, 0x09), in units of 32 bytes. */
public class ST25DVRegisterEndAi extends STType5Register {

    public static ST25DVRegisterEndAi newInstance(Iso15693CustomCommand cmd, int area) {
        return new ST25DVRegisterEndAi(cmd, 3 + 2 * area, "ENDA" + area, "End of area " + area + ": its last byte address is ENDA x 32 + 31", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVRegisterEndAi(Iso15693CustomCommand cmd, int address, String name, String description,
            STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);
    }
}
