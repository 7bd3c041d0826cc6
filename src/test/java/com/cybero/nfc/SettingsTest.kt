/*
 * Drives the settings screen and the two screens it opens. One test checks the shown state and the
 * NFC settings link. It also checks the dark skin, which must recolour the settings page at once,
 * recolour the main tabs after a resume and follow the system night mode. The other tests choose
 * manual mode and Chinese, then check what is stored in MMKV and what the main screen shows.
 */
package com.cybero.nfc

import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import com.cybero.nfc.ui.QDSkinManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settingsShowTheStateOpenNfcSettingsAndSwitchTheSkin() {
        val main = freshApp()
        val my = openSettings(main)
        val texts = visibleTexts(my)
        // The default mode, the language and the version appear as text on the screen.
        listOf(text(R.string.automatic), text(R.string.en), "v 1.0").forEach { assertTrue(it, it in texts) }
        assertTrue(my.findViewById<SwitchCompat>(R.id.sc).isChecked) // NFC is on
        tap(my, R.id.ll_nfc)
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(my).nextStartedActivity.action)

        val tab = main.get().findViewById<TextView>(R.id.tv_electric)
        val lightColour = tab.currentTextColor
        // The settings screen itself follows: its page background and its rows' texts.
        val page = { (my.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color }
        val row = my.findViewById<TextView>(R.id.tv_current_mode)
        // The colour an attribute has in the dark skin style, which each recoloured view must
        // take.
        fun dark(attr: Int) = my.obtainStyledAttributes(R.style.app_skin_dark, intArrayOf(attr)).getColor(0, 0)
        val lightPage = page()
        val lightRow = row.currentTextColor
        tap(my, R.id.sc_mould)
        // Skin 2 is the dark skin and 1 is the light one, as the night-mode switches below show.
        assertEquals(2, QDSkinManager.getCurrentSkin())
        assertEquals(dark(R.attr.qmui_skin_support_activity_background), page())
        assertEquals(dark(R.attr.color_text_2), row.currentTextColor)
        assertNotEquals(lightPage, page())
        assertNotEquals(lightRow, row.currentTextColor)
        tap(my, R.id.iv_back)
        main.pause().resume() // back on the main screen, whose tabs take their colours from the skin
        assertEquals(dark(R.attr.color_main2), tab.currentTextColor)
        assertNotEquals(lightColour, tab.currentTextColor)
        // The switch shows the dark skin when settings open again, and the choice is kept under
        // the key skin.
        assertTrue(openSettings(main).findViewById<SwitchCompat>(R.id.sc_mould).isChecked)
        assertEquals(2, MMKV.defaultMMKV().getInt("skin", 0)) // kept for the next start

        // The system leaving and entering night mode switches the skin as well.
        val app = RuntimeEnvironment.getApplication()
        RuntimeEnvironment.setQualifiers("+notnight")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals(1, QDSkinManager.getCurrentSkin())
        RuntimeEnvironment.setQualifiers("+night")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals(2, QDSkinManager.getCurrentSkin())
    }

    @Test
    fun manualModeWithoutCurrentLeavesOnlyColourAndLumenTabs() {
        val main = freshApp()
        val my = openSettings(main)
        tap(my, R.id.ll_mode)
        val mode = next(my).get()
        tap(mode, R.id.ll_manual)
        // Row 0 of the current list is no current control and row 2 of the colour list is RGB;
        // they are stored as current 0 and color_1 2, with mode 1.
        tap(row(mode.findViewById<RecyclerView>(R.id.recyleView_current), 0)) // no current control
        tap(row(mode.findViewById<RecyclerView>(R.id.recyleView_color), 2)) // RGB
        tap(mode, R.id.tv_sure)
        assertTrue(mode.isFinishing)
        assertEquals(listOf(1, 0, 2), listOf("mode", "current", "color_1").map { MMKV.defaultMMKV().getInt(it, -1) })
        val tabs = visibleTexts(main.get())
        assertTrue(tabs.containsAll(listOf(text(R.string.color), text(R.string.lumen))))
        assertFalse(text(R.string.current) in tabs)
        // Without a current control, the Current tab and the electric page are gone.
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.ll_electric).visibility)
    }

    @Test
    fun choosingChineseBringsTheMainScreenBackInChinese() {
        val main = freshApp()
        val my = openSettings(main)
        tap(my, R.id.ll_language)
        val language = next(my).get()
        tap(language, R.id.ll_cn)
        // Chinese is stored as languages 0, and every open screen finishes, so the main screen is
        // started again.
        assertEquals(0, MMKV.defaultMMKV().getInt("languages", -1))
        assertTrue(main.get().isFinishing && my.isFinishing && language.isFinishing)
        // The next activity the language screen started is a new MainActivity, with its tabs and
        // empty-device text in Chinese.
        val again = next(language).get()
        assertTrue(again is MainActivity)
        assertTrue(visibleTexts(again).containsAll(listOf("电流", "颜色", "流明", "无设备")))
        assertFalse("Current" in visibleTexts(again))
    }
}
