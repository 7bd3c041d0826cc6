/*
 * Builds the static configuration registers of this tag variant, files them by register address in
 * the inherited register map and adds every mapped register to the inherited cache list. The GPO
 * and mailbox registers use variant-specific classes, while the others reuse the ST25DV register
 * classes. Mailbox enabling and disabling work on two registers together: the static MB register,
 * which allows the mailbox, and the dynamic MB control register, which switches it on or off.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;

import java.util.Map;

/**
 * Representation of the ST25DVC tag family.
 */
public class ST25DVCTag extends ST25DVTag {

    /**
     * ST25 specific register located at address 0x0000.
     */
    protected ST25DVCRegisterGpo1 mRegisterGpo1;

    /**
     * ST25 specific register located at address 0x0001.
     */
    protected ST25DVCRegisterGpo2 mRegisterGpo2;

    /**
     * ST25 specific register located at address 0x000D.
     */
    private ST25DVCRegisterMb mRegisterMb;

    /**
     * Register address: 0x0000.
     */
    public static final int REGISTER_GPO_1_ADDRESS = 0x0;

    /**
     * Register address: 0x0001.
     */
    public static final int REGISTER_GPO_2_ADDRESS = 0x01;

    /**
     * Register address: 0x000D.
     */
    public static final int REGISTER_MB_ADDRESS = 0xD;

    /**
     * Register address: 0x000E.
     */
    public static final int REGISTER_I2C_CFG_ADDRESS = 0xE;


    /**
     * @param rfReader the current NFC reader object.
     * @param uid      the tag UID.
     * @throws STException
     */
    public ST25DVCTag(RFReaderInterface rfReader, byte[] uid) throws STException {
        super(rfReader, uid, true);
    }

    /**
     * Init the registers static fields.
     */
    @Override
    protected void initStaticRegisters(Iso15693CustomCommand cmd) {
        mRegisterGpo1 = ST25DVCRegisterGpo1.newInstance(cmd);
        mRegisterGpo2 = ST25DVCRegisterGpo2.newInstance(cmd);
        mRegisterEhMode = ST25DVRegisterEh.newInstance(cmd);
        mRegisterRfMgt = ST25DVRegisterRfMgt.newInstance(cmd);
        mRegisterEndArea1 = ST25DVRegisterEndAi.newInstance(cmd, 1);
        // Each END area register gets a listener that drops its own cached value and rebuilds the
        // area list, so area boundaries follow a changed END value; the same pattern repeats for
        // areas 2 and 3.
        mRegisterEndArea1.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() throws STException {
                mRegisterEndArea1.invalidateCache();
                initAreaList();
            }
        });
        mRegisterEndArea2 = ST25DVRegisterEndAi.newInstance(cmd, 2);
        mRegisterEndArea2.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() throws STException {
                mRegisterEndArea2.invalidateCache();
                initAreaList();
            }
        });
        mRegisterEndArea3 = ST25DVRegisterEndAi.newInstance(cmd, 3);
        mRegisterEndArea3.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() throws STException {
                mRegisterEndArea3.invalidateCache();
                initAreaList();
            }
        });
        // Four RF area security registers are built but only three END registers, one per index 1
        // to 3.
        mRegisterRFA1SS = ST25DVRegisterRfAiSS.newInstance(cmd, 1);
        mRegisterRFA2SS = ST25DVRegisterRfAiSS.newInstance(cmd, 2);
        mRegisterRFA3SS = ST25DVRegisterRfAiSS.newInstance(cmd, 3);
        mRegisterRFA4SS = ST25DVRegisterRfAiSS.newInstance(cmd, 4);
        mRegisterMb = ST25DVCRegisterMb.newInstance(cmd);
        mRegisterLockCfg = ST25DVRegisterLockCfg.newInstance(cmd);

        // Keys follow the register addresses: security and END registers interleave, RFA1SS at 4,
        // END1 at 5, and so on up to RFA4SS at 10.
        mST25DVRegisterMap.put(REGISTER_GPO_1_ADDRESS, mRegisterGpo1);
        mST25DVRegisterMap.put(REGISTER_GPO_2_ADDRESS, mRegisterGpo2);
        mST25DVRegisterMap.put(2, mRegisterEhMode);
        mST25DVRegisterMap.put(3, mRegisterRfMgt);
        mST25DVRegisterMap.put(4, mRegisterRFA1SS);
        mST25DVRegisterMap.put(5, mRegisterEndArea1);
        mST25DVRegisterMap.put(6, mRegisterRFA2SS);
        mST25DVRegisterMap.put(7, mRegisterEndArea2);
        mST25DVRegisterMap.put(8, mRegisterRFA3SS);
        mST25DVRegisterMap.put(9, mRegisterEndArea3);
        mST25DVRegisterMap.put(10, mRegisterRFA4SS);
        mST25DVRegisterMap.put(REGISTER_MB_ADDRESS, mRegisterMb);
        mST25DVRegisterMap.put(15, mRegisterLockCfg);

        // Build the cache registers list
        for (Map.Entry<Integer, STRegister> reg : mST25DVRegisterMap.entrySet()) {
            mCache.add(reg.getValue());
        }
    }

    @Override
    public void enableMailbox() throws STException{
        // Mailbox need to be enabled on the static register too.
        // The static register is only written when it is not already enabled.
        if (!mRegisterMb.isMBModeEnabled()) {
            mRegisterMb.setMBMode(true);
        }
        // The dynamic MB_EN bit is set on every call, whether or not the static register was
        // written just before.
        mDynamicRegisterMbCtrl.setMB(ST25DVDynRegisterMb.ST25DVMBControl.MB_EN, true);
    }

    @Override
    public void disableMailbox() throws STException {
        // The cache is cleared before the static mailbox mode is checked.
        invalidateCache();
        // Only the dynamic MB_EN bit is cleared; the static MB_MODE setting stays as it was, and
        // nothing is written when static mode reads as disabled.
        if (mRegisterMb.isMBModeEnabled()) {
            mDynamicRegisterMbCtrl.setMB(ST25DVDynRegisterMb.ST25DVMBControl.MB_EN, false);
        }
    }
}
