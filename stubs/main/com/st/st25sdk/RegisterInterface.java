// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

import java.util.List;

public interface RegisterInterface {
    List<STRegister> getRegisterList();

    List<STRegister> getDynamicRegisterList();

    STRegister getRegister(int registerAddress);
}
