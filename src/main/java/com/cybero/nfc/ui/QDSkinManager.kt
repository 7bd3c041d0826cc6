package com.cybero.nfc.ui

import android.content.Context
import android.content.res.Configuration
import com.cybero.nfc.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV

/**
 * Skin 1 is app_skin_light and 2 is app_skin_dark, on QMUI's default instance, the one every
 * BaseActivity registers with.
 */
object QDSkinManager {
    // MMKV key of the user's skin choice; 0 means none was made.
    private const val MMKV_SKIN = "skin"

    /**
     * Null until install. changeSkin before then only stores the choice, and getCurrentSkin
     * returns -1.
     */
    private var skinManager: QMUISkinManager? = null

    /**
     * Applies the kept choice, else dark when the system is in night mode, else light. MMKV must be
     * initialized first.
     */
    fun install(context: Context) {
        val manager = QMUISkinManager.defaultInstance(context)
        manager.addSkin(1, R.style.app_skin_light)
        manager.addSkin(2, R.style.app_skin_dark)
        skinManager = manager
        val kept = MMKV.defaultMMKV().getInt(MMKV_SKIN, 0)
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        // A stored choice always wins over the system night mode.
        manager.changeSkin(if (kept != 0) kept else if (night) 2 else 1)
    }

    fun changeSkin(index: Int) {
        skinManager?.changeSkin(index)
        // Stored even when skinManager is null, so the next install applies it.
        MMKV.defaultMMKV().putInt(MMKV_SKIN, index)
    }

    fun getCurrentSkin(): Int {
        return skinManager?.currentSkin ?: -1
    }
}
