// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

/** Energy harvesting mode after power on (static register 0x02). */
public class ST25DVRegisterEh extends STType5Register {

    public static ST25DVRegisterEh newInstance(Iso15693CustomCommand cmd) {
        return new ST25DVRegisterEh(cmd, 0x02, "EH_MODE", "Energy harvesting default mode after power on", STRegister.RegisterAccessRights.REGISTER_READ_WRITE,
                STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVRegisterEh(Iso15693CustomCommand cmd, int address, String name, String description,
            STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(cmd, address, name, description, registerAccessRights, registerDataSize);
    }
}
