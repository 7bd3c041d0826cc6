/*
 * Sets up the whole process: it keeps a static instance, starts MMKV before any screen reads
 * settings, sets the StrictMode VM policy, and installs toasts and skins. It also registers the
 * NFC state receiver and makes the skin follow the system night mode.
 */
package com.cybero.nfc

import android.app.Application
import android.content.IntentFilter
import android.content.res.Configuration
import android.nfc.NfcAdapter
import android.os.StrictMode
import com.cybero.nfc.receiver.NFCStateReceiver
import com.cybero.nfc.toastUtil.ToastUtils
import com.cybero.nfc.ui.QDSkinManager
import com.tencent.mmkv.MMKV
import kotlin.properties.Delegates

class NFCApplication:Application() {

    companion object{
        /**
         * Set in onCreate; reading it before then throws IllegalStateException.
         */
        var instance: NFCApplication by Delegates.notNull()
     }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        //在 onCreate() 函数中添加下列代码即可忽略错误
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        ToastUtils.init(this)
        QDSkinManager.install(this)
        // Toggling NFC marks the held tag stale; the broadcast reaches only a receiver registered
        // at run time.
        registerReceiver(NFCStateReceiver(), IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Night mode on selects skin 2. When night mode is off, skin 2 is switched to 1 and any
        // other skin is left unchanged.
        if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        QDSkinManager.changeSkin(2)
        } else {
        if (QDSkinManager.getCurrentSkin()==2){
            QDSkinManager.changeSkin(1)
        }
        }
    }
}
