// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

/** RF security status of area 1..4 (static registers 0x04, 0x06, 0x08, 0x0A). */
public class ST25DVRegisterRfAiSS extends STType5Register {

    public static ST25DVRegisterRfAiSS newInstance(Iso15693CustomCommand cmd, int area) {
        return new ST25DVRegisterRfAiSS(cmd, 2 + 2 * area, "RFA" + area + "SS", "Area " + area + " RF access protection", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVRegisterRfAiSS(Iso15693CustomCommand cmd, int address, String name, String description,
            STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);
    }
}
