// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5MultiAreaTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The ST25DV family: static registers set up by the variant, up to 4 areas bounded by ENDA1..3, a mailbox. */
public abstract class ST25DVTag extends STType5MultiAreaTag {
    protected ST25DVRegisterEh mRegisterEhMode;
    protected ST25DVRegisterRfMgt mRegisterRfMgt;
    protected ST25DVRegisterEndAi mRegisterEndArea1;
    protected ST25DVRegisterEndAi mRegisterEndArea2;
    protected ST25DVRegisterEndAi mRegisterEndArea3;
    protected ST25DVRegisterRfAiSS mRegisterRFA1SS;
    protected ST25DVRegisterRfAiSS mRegisterRFA2SS;
    protected ST25DVRegisterRfAiSS mRegisterRFA3SS;
    protected ST25DVRegisterRfAiSS mRegisterRFA4SS;
    protected ST25DVRegisterLockCfg mRegisterLockCfg;
    /** The static registers by address. */
    protected Map<Integer, STRegister> mST25DVRegisterMap;
    protected ST25DVDynRegisterMb mDynamicRegisterMbCtrl;

    /** ST25DVCTag passes true as the third argument; nothing here depends on it. */
    public ST25DVTag(RFReaderInterface readerInterface, byte[] uid, boolean flag) {
        super(readerInterface, uid);
        mST25DVRegisterMap = new TreeMap<>();
        mDynamicRegisterMbCtrl = ST25DVDynRegisterMb.newInstance(mIso15693CustomCommand);
        initStaticRegisters(mIso15693CustomCommand);
    }

    /** Creates the variant's static registers, fills mST25DVRegisterMap and adds them to mCache. */
    protected abstract void initStaticRegisters(Iso15693CustomCommand cmd);

    public abstract void enableMailbox() throws STException;

    public abstract void disableMailbox() throws STException;

    @Override
    public int getMaxNumberOfAreas() {
        return 4;
    }

    @Override
    public void setNumberOfAreas(int nbOfAreas) throws STException {
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    /** Area i (1..3) ends at byte ENDAi x 32 + 31; area 4 runs to the end of memory. */
    @Override
    protected List<Integer> readAreaEndAddresses() throws STException {
        List<Integer> ends = new ArrayList<>();
        for (ST25DVRegisterEndAi register : new ST25DVRegisterEndAi[]{mRegisterEndArea1, mRegisterEndArea2, mRegisterEndArea3}) {
            ends.add(register.getRegisterValue() * 32 + 31);
        }
        return ends;
    }
}
