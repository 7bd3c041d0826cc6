package com.cybero.nfc

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.device.StandInTag
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

// Stand-in tags filled as the assets' layouts place each field, and the user's steps through the app that the tests
// of jobs 3 to 8 share.

fun StandInTag.put(offset: Int, vararg bytes: Int) = writeMemory(offset, ByteArray(bytes.size) { bytes[it].toByte() })

/** 16-bit values, most significant byte first, one after the other from [offset]. */
fun StandInTag.put16(offset: Int, vararg values: Int) =
    values.forEachIndexed { i, v -> put(offset + 2 * i, v shr 8, v and 0xFF) }

/** The identity every layout shares: model at 195, GTIN 211, versions 184..190, product type 192, power type 183. */
fun StandInTag.identity(model: String, productType: Int, powerType: Int) {
    writeMemory(195, model.toByteArray())
    put(211, 0x06, 0x46, 0xD1, 0xA2, 0x8A, 0xD4) // GTIN 6901234567892
    put(184, 1, 2, 3, 4, 0x01, 0x02, 5) // hardware 1.2, software 3.4, material 258, its flag 5
    put(192, productType)
    put(183, powerType)
}

/** An ST25DV04KC in the others layout: DT8, two channels, the lumen function on. */
fun othersTag(model: String = "LD-OTHERS") = StandInTag.st25dv04kc().apply {
    identity(model, productType = 8, powerType = 0)
    put(140, 2)
    put16(141, 300, 200) // now
    put16(149, 350, 400) // max
    put16(157, 80, 70) // min
    put(165, 0xD2, 0x04, 0, 0) // work time 1234 h, least significant byte first
    put(95, 1, 0xAA) // lumen function, lumen state on
    writeMemory(97, ByteArray(16) { (it * 6).toByte() }) // times 0, 6 .. 90
    writeMemory(113, ByteArray(16) { (100 - it * 5).toByte() }) // lights 100, 95 .. 25
    put(129, 56, 0, 0, 0) // load time 56 h
    put16(302, 6500, 2700) // cool, warm
}

/** An ST25DV04KC in the DALI layout (power type 2): DT6, one channel, the lumen curve off. */
fun daliTag() = StandInTag.st25dv04kc().apply {
    identity("LD-DALI", productType = 6, powerType = 2)
    put16(141, 250, 350, 100) // now, max, min
    put(165, 0, 0, 0, 99) // work time 99 h, most significant byte first
    put(96, 0)
    writeMemory(97, ByteArray(16) { (it * 5).toByte() })
    writeMemory(113, ByteArray(16) { 50 })
    put(129, 0, 0, 0, 7) // load time 7 h
    put16(302, 5700, 3000)
}

/** An ST25DV-PWM (MCU) tag: range 100..600 mA, PWM period 1000 with pulse width 500, enabled: 300 mA. */
fun mcuTag() = StandInTag.st25dvPwm().apply {
    identity("LD-MCU", productType = 6, powerType = 0)
    put16(149, 600, 100) // max, min
    setPwmBlock(byteArrayOf(0xE8.toByte(), 0x03, 0xF4.toByte(), 0x81.toByte()))
}

/** Each test starts the app with nothing left from an earlier one (the app's state lives in top-level properties). */
abstract class FromTheStart {
    lateinit var main: ActivityController<out Activity>
    val activity: Activity get() = main.get()

    @Before
    fun startTheApp() {
        main = freshApp()
    }

    @After
    fun closeTheApp() {
        main.pause().stop().destroy()
    }

    fun manualMode(current: Int, color: Int) = MMKV.defaultMMKV().run {
        putInt(ConfigBean.MMKV_MODE, 1); putInt(ConfigBean.MMKV_CURRENT, current); putInt(ConfigBean.MMKV_COLOR, color)
    }

    fun <T : View> view(id: Int, within: View = activity.window.decorView): T = within.findViewById(id)
    fun textOf(id: Int, within: View = activity.window.decorView) = view<TextView>(id, within).text.toString()

    fun rowOf(listId: Int, index: Int): View = view<RecyclerView>(listId).getChildAt(index)

    /** The texts of view [id] in each row of the list [listId]. */
    fun rows(listId: Int, id: Int): List<String> {
        val list = view<RecyclerView>(listId)
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(id)).text.toString() }
    }

    /** A tap, past the app's double-tap guard; then what it posts runs. */
    fun tap(view: View) {
        idleFor(600)
        view.performClick()
        settle()
    }

    fun tap(id: Int, within: View = activity.window.decorView) = tap(view<View>(id, within))

    /** Taps and returns the last toast that what the tap started shows, or null if none shows; [wait] for one
     *  that a thread of the app gives. */
    fun toastOf(view: View, wait: Boolean = true): String? {
        val before = ShadowToast.shownToastCount()
        tap(view)
        if (wait) awaitToast(before)
        settle()
        return if (ShadowToast.shownToastCount() > before) ShadowToast.getTextOfLatestToast() else null
    }

    fun toastOf(id: Int, within: View = activity.window.decorView) = toastOf(view<View>(id, within))

    /** The popups over the screen (the XPopup stand-in adds each to the decor view). */
    private fun popups() = (activity.window.decorView as ViewGroup).let { d ->
        (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    fun popupShown() = popups().isNotEmpty()

    /** The popup on top, once one shows (the app may open it from its own thread). */
    fun popup(): BasePopupView {
        val deadline = System.currentTimeMillis() + 5000
        while (!popupShown() && System.currentTimeMillis() < deadline) settle()
        return popups().last()
    }

    /** Types [texts] into the popup's fields, by id, and taps its confirm button; returns its last toast. */
    fun fillIn(vararg texts: Pair<Int, String>): String? {
        val dialog = popup()
        texts.forEach { (id, text) -> view<TextView>(id, dialog).text = text }
        return toastOf(view(R.id.tv_sure, dialog), wait = false)
    }

    /** Holds [tag] to the phone and taps Read; returns the last toast. */
    fun read(tag: StandInTag): String? {
        scan(main, tag.tag())
        return toastOf(R.id.ll_read)
    }

    /** Lets the app's threads and posted work finish. */
    fun settle() = repeat(10) {
        Thread.sleep(20)
        idleFor(30)
    }
}
