/*
 * Walks one test through every kind of read: Read with no tag, then an others, a DALI and an MCU
 * tag, each checked on all three pages. It then reads a tag gone from the field, and finally a tag
 * that disagrees with the stored manual mode.
 */
package com.cybero.nfc

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 3: the Read button fills the three pages and the device number from the tag held to the phone. */
@RunWith(RobolectricTestRunner::class)
class ReadTest : FromTheStart() {
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    @Test
    fun readFillsThePagesFromEachKindOfTagAndAsksWhenTheModeDiffers() {
        // No tag has been scanned yet, so Read only asks for a scan.
        assertEquals(text(R.string.scan_device), toastOf(R.id.ll_read))

        assertEquals(text(R.string.read_sucess), read(othersTag()))
        assertEquals("LD-OTHERS", textOf(R.id.tv_device_number))
        assertEquals(text(R.string.read_msg), textOf(R.id.tv_msg_form))
        assertEquals(listOf("300 mA", "200 mA"), rows(R.id.recyleView_sb, R.id.tv_electric_value))
        assertEquals(listOf("300", "200"), rows(R.id.recyleView_msg, R.id.tv_current_value))
        assertEquals("2700k-6500K", textOf(R.id.tv_color_range))
        assertEquals((0..15).map { "${it * 6}" }, rows(R.id.recyleView, R.id.tv_time))
        assertEquals("56", textOf(R.id.tv_load_time))
        assertTrue(view<SwitchCompat>(R.id.sc).isChecked)
        assertTrue(shown(R.id.ll_electric) && shown(R.id.ll_color) && shown(R.id.ll_lumen))

        assertEquals(text(R.string.read_sucess), read(daliTag()))
        assertEquals("LD-DALI", textOf(R.id.tv_device_number))
        assertEquals(listOf("250 mA"), rows(R.id.recyleView_sb, R.id.tv_electric_value))
        // The range text joins warm 3000 and cool 5700 from 304 and 302, and the switch follows
        // the lumen flag 0 at 96.
        assertEquals("3000k-5700K", textOf(R.id.tv_color_range))
        assertEquals("7", textOf(R.id.tv_load_time))
        assertFalse(view<SwitchCompat>(R.id.sc).isChecked)
        assertTrue(shown(R.id.ll_electric) && !shown(R.id.ll_color) && shown(R.id.ll_lumen))

        val mcu = mcuTag()
        assertEquals(text(R.string.read_sucess), read(mcu))
        assertEquals("LD-MCU", textOf(R.id.tv_device_number))
        assertEquals(listOf("300 mA"), rows(R.id.recyleView_sb, R.id.tv_electric_value))
        // An MCU tag shows its current, 300 mA from the PWM block, but hides all three pages.
        assertTrue(!shown(R.id.ll_electric) && !shown(R.id.ll_color) && !shown(R.id.ll_lumen))
        // A tag no longer in the field makes Read ask for a scan again, after the no-device toast.
        mcu.setPresent(false)
        assertEquals(text(R.string.scan_device), toastOf(R.id.ll_read))
        assertTrue(ShadowToast.showedToast(text(R.string.no_device_write)))

        manualMode(current = 1, color = 0) // the others tag has two channels and two colour temperatures
        scan(main, othersTag().tag())
        tap(R.id.ll_read)
        // Cancelling the mode question reads nothing: readMap stays empty and mBuffer stays null.
        tap(R.id.tv_cancel, popup())
        assertFalse(popupShown())
        assertTrue(readMap.isEmpty() && mBuffer == null)
        tap(R.id.ll_read)
        // Confirming reads the tag and puts the stored mode back to 0, automatic.
        assertEquals(text(R.string.read_sucess), toastOf(R.id.tv_sure, popup()))
        assertEquals("LD-OTHERS", textOf(R.id.tv_device_number))
        assertEquals(0, MMKV.defaultMMKV().getInt(ConfigBean.MMKV_MODE, 1))
    }
}
