// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso15693CustomCommand;

/**
 * The system information read with ISO 15693 Extended Get System Information, asking for DSFID, AFI, memory size
 * and IC reference: the same layout, but the number of blocks - 1 takes 2 bytes, least significant first.
 */
public class SysFileType5Extended extends SysFileType5 {
    private static final byte REQUEST_DSFID_AFI_MEMORY_SIZE_IC_REF = 0x0F;

    public SysFileType5Extended(Iso15693CustomCommand command) {
        super(command);
    }

    @Override
    protected byte[] readFromTag() throws STException {
        return mCommand.extendedGetSystemInfo(REQUEST_DSFID_AFI_MEMORY_SIZE_IC_REF);
    }

    @Override
    protected int getNumberOfBlocksFieldLength() {
        return 2;
    }
}
