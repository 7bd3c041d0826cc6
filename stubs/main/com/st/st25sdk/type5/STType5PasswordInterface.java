// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;

import java.util.List;

/** The passwords of an ST Type 5 tag and the password protection of its memory areas (numbered from 1). */
public interface STType5PasswordInterface {
    void presentPassword(int passwordNumber, byte[] password) throws STException;

    void writePassword(int passwordNumber, byte[] password) throws STException;

    /** In bits. */
    int getPasswordLength(int passwordNumber) throws STException;

    int getConfigurationPasswordNumber();

    int getPasswordNumber(int area) throws STException;

    void setPasswordNumber(int area, int passwordNumber) throws STException;

    /** In bits. */
    int getAreaPasswordLength(int area) throws STException;

    List<TagHelper.ReadWriteProtection> getPossibleReadWriteProtection(int area) throws STException;

    TagHelper.ReadWriteProtection getReadWriteProtection(int area) throws STException;

    void setReadWriteProtection(int area, TagHelper.ReadWriteProtection readWriteProtection) throws STException;

    /** Presents the password first. */
    void setReadWriteProtection(int area, TagHelper.ReadWriteProtection readWriteProtection, byte[] password) throws STException;
}
