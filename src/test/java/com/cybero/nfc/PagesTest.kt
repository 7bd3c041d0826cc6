/*
 * Drives the Electric, Colour and Lumen pages after a read or in manual mode, and checks both the
 * screen and writeMap, where each change waits under its tag address for a later write. Touches go
 * through drag as real motion events, and dialogs go through fillIn. The colour selector's
 * fraction and the chart's data are private fields read by reflection, so renaming them breaks
 * these tests.
 */
package com.cybero.nfc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** Jobs 4, 5 and 6: the Electric, Colour and Lumen pages change values and queue them for the tag. */
@RunWith(RobolectricTestRunner::class)
class PagesTest : FromTheStart() {
    /** A finger put down at [from] (fraction of the width) and lifted at [to]. */
    private fun drag(view: View, from: Float, to: Float) {
        // All four events share one down time, so they form one gesture; y stays at mid-height, so
        // only the horizontal fraction counts.
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2,
            MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, f) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, f * view.width, y, 0))
        }
        idleFor(0)
    }

    /**
     * The raw bytes queued at address, or null when nothing is queued there.
     */
    private fun queued(address: Int) = writeMap[address]?.buffer?.toList()

    @Test
    fun currentsAreQueuedAsTwoBytesOrAsANewDutyCycle() {
        // First channel: now 300, max 350, min 80, so the dragged value lies strictly between min
        // and max.
        read(othersTag())
        val first = rowOf(R.id.recyleView_sb, 0)
        drag(view<SeekBar>(R.id.sb_electric, first), 0.5f, 0.6f)
        val dragged = textOf(R.id.tv_electric_value, first).removeSuffix(" mA").toInt()
        assertTrue(dragged in 81..349)
        // The current is queued high byte first at the channel's now address.
        assertEquals(listOf((dragged shr 8).toByte(), dragged.toByte()), queued(141))

        val second = rowOf(R.id.recyleView_sb, 1)
        tap(R.id.tv_electric_value, second)
        // 401 is above the second channel's max of 400; 390 is taken and closes the popup.
        assertEquals(text(R.string.input_right_value), fillIn(R.id.et_one to "401"))
        assertNull(fillIn(R.id.et_one to "390"))
        assertFalse(popupShown())
        assertEquals("390 mA", textOf(R.id.tv_electric_value, second))
        // The bar spans 70..400, so (390 - 70) / (400 - 70) = 0.97 gives progress 97; 390 = 0x0186
        // is queued at 143.
        assertEquals(97, view<SeekBar>(R.id.sb_electric, second).progress)
        assertEquals(listOf<Byte>(1, 0x86.toByte()), queued(143))

        // With min equal to max the span is empty, yet 350 = 0x015E must still be taken and
        // queued.
        read(othersTag().apply { put16(157, 350) }) // the first channel's min equals its max
        tap(R.id.tv_electric_value, rowOf(R.id.recyleView_sb, 0))
        assertNull(fillIn(R.id.et_one to "350"))
        assertEquals("350 mA", textOf(R.id.tv_electric_value, rowOf(R.id.recyleView_sb, 0)))
        assertEquals(listOf<Byte>(1, 0x5E), queued(141))

        // An MCU tag takes its current as a new PWM duty cycle in pwMsg, so writeMap stays empty.
        read(mcuTag())
        tap(R.id.iv_right, rowOf(R.id.recyleView_sb, 0))
        fillIn(R.id.et_one to "450")
        assertEquals(0.75f, pwMsg.newDutyCycle)
        assertTrue(writeMap.isEmpty())
    }

    @Test
    fun rgbAndTheColourRangeAndTemperatureAreSetOnScreenAndInTheirDialogs() {
        manualMode(current = 1, color = 2) // the RGB choice shows the RGB panel
        main.recreate()
        tap(R.id.ll_color)
        tap(R.id.iv_rgb_right)
        // R, G and B must each be 0..255; a number too long for an Int gets the same message.
        assertEquals(text(R.string.input_right_value) + "0~255", fillIn(R.id.et_r to "256"))
        assertEquals(text(R.string.input_right_value) + "0~255", fillIn(R.id.et_r to "99999999999"))
        assertNull(fillIn(R.id.et_r to "255", R.id.et_g to "128", R.id.et_b to "0"))
        assertEquals("(255,128,0)", textOf(R.id.tv_rgb_value))
        assertEquals("#FF8000", textOf(R.id.tv_color_value))

        drag(view(R.id.rgb), 0.3f, 0.5f)
        val (r, g, b) = textOf(R.id.tv_rgb_value).trim('(', ')').split(",").map { it.toInt() }
        assertTrue(r != 255 || g != 128 || b != 0)
        assertEquals(String.format("#%02X%02X%02X", r, g, b), textOf(R.id.tv_color_value))

        assertEquals(text(R.string.copy_succeeded), toastOf(view(R.id.iv_color_copy), wait = false))
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(textOf(R.id.tv_color_value), clipboard.primaryClip!!.getItemAt(0).text.toString())

        MMKV.defaultMMKV().putInt(ConfigBean.MMKV_MODE, 0) // back to automatic
        read(othersTag()) // 2700..6500 K
        drag(view(R.id.my_seek), 0.5f, 0.8f) // the cool thumb
        val cool = textOf(R.id.tv_color_range).removePrefix("2700K-").removeSuffix("K").toInt()
        // Moving the cool thumb to 0.8 of the bar gives 8000..11000 K, queued high byte first at
        // 302.
        assertTrue(cool in 8000..11000)
        assertEquals(listOf((cool shr 8).toByte(), cool.toByte()), queued(302))

        tap(R.id.tv_color_range)
        // Warm 900 is out of range; a warm value above the cool one is refused with its own tip.
        assertEquals(text(R.string.color_range_tip), fillIn(R.id.et_warm to "900", R.id.et_cool to "5000"))
        assertEquals(text(R.string.set_color_tip), fillIn(R.id.et_warm to "5000", R.id.et_cool to "3000"))
        assertNull(fillIn(R.id.et_warm to "3000", R.id.et_cool to "6000"))
        assertEquals("3000k-6000K", textOf(R.id.tv_color_range))
        // Warm 3000 = 0x0BB8 goes to 304 and cool 6000 = 0x1770 goes to 302.
        assertEquals(listOf<Byte>(0x0B, 0xB8.toByte()), queued(304))
        assertEquals(listOf<Byte>(0x17, 0x70), queued(302))

        tap(R.id.tv_check_value)
        assertEquals(text(R.string.color_range_tip), fillIn(R.id.et_one to "12001"))
        fillIn(R.id.et_one to "6500")
        assertEquals("6500", textOf(R.id.tv_check_value))
        // A check value of 6500 puts the colour selector at the middle of its bar.
        val selector = view<View>(R.id.yColorView).let { v ->
            v.javaClass.getDeclaredField("fraction").apply { isAccessible = true }.getFloat(v)
        }
        assertEquals(0.5f, selector)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theWheelShowsTheColourThatATouchThereGives() {
        manualMode(current = 1, color = 2)
        main.recreate()
        tap(R.id.ll_color)
        val wheel = view<View>(R.id.rgb)
        // Moves the marker to 0.1 first, so it cannot cover the pixel sampled at 0.6.
        drag(wheel, 0.1f, 0.1f) // the marker out of the way
        // Drawing into a bitmap gives real pixels only in the NATIVE graphics mode set above.
        val shown = Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888).also { wheel.draw(Canvas(it)) }
            .getPixel((0.6f * wheel.width).toInt(), wheel.height / 2)
        drag(wheel, 0.6f, 0.6f)
        val picked = textOf(R.id.tv_rgb_value).trim('(', ')').split(",").map { it.toInt() }
        // Touching that same point must pick the colour drawn there, within 8 per channel.
        listOf(Color.red(shown), Color.green(shown), Color.blue(shown)).zip(picked)
            .forEach { (s, p) -> assertTrue("shown $s, picked $p", abs(s - p) <= 8) }
    }

    private fun chart(): List<Double> = view<View>(R.id.line_chart).let { v ->
        @Suppress("UNCHECKED_CAST")
        v.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(v) as List<Double>
    }

    @Test
    fun lumenRowsTheSwitchAndTheResetAreQueuedAndTheChartFollows() {
        // With row 0 at 10 and row 1 at 6, row 1 must now be set above 10.
        read(othersTag().apply { put(97, 10) }) // times 10, 6, 12 .. 90: row 1 may not stay at or below row 0
        tap(R.id.ll_lumen)
        tap(R.id.ll_edit, rowOf(R.id.recyleView, 1))
        // 0 is outside 1..100, "." is not a number, and 10 does not pass row 0; none of them is
        // queued.
        assertEquals(text(R.string.input_1_100), fillIn(R.id.et_time to "0"))
        assertEquals(text(R.string.invalid_data), fillIn(R.id.et_time to "."))
        assertEquals(text(R.string.lumn_input_time), fillIn(R.id.et_time to "10"))
        assertEquals(null, writeMap[98])
        read(othersTag()) // times 0, 6 .. 90; lights 100, 95 .. 25; load time 56 h
        tap(R.id.ll_edit, rowOf(R.id.recyleView, 1))
        assertEquals(text(R.string.input_1_100), fillIn(R.id.et_time to "20", R.id.et_light to "101"))
        assertNull(fillIn(R.id.et_time to "20", R.id.et_light to "90"))
        // Rows 2 and 3 (12 and 18) are pushed to 21 and 22 to stay above the row before; row 4
        // (24) already is.
        assertEquals(listOf("0", "20", "21", "22", "24"), rows(R.id.recyleView, R.id.tv_time).take(5))
        // Times are queued at 97 plus the row, and lights at 113 plus the row.
        assertEquals(listOf("20", "21", "22"), (98..100).map { writeMap[it]?.newValue })
        assertEquals("90", writeMap[114]?.newValue)
        // Chart indexes are times: 20 and 21 hold lights 90 and 90, 22 holds 85, 23 has no row so
        // it is -1, and 24 holds 80; time 6 lost its row.
        assertEquals(listOf(90.0, 90.0, 85.0, -1.0, 80.0), chart().subList(20, 25))
        assertEquals(-1.0, chart()[6], 0.0)

        // Switching off queues 0 at 96 and hides the chart; switching on again queues 0xAA.
        tap(R.id.sc)
        assertEquals(listOf<Byte>(0), queued(96))
        assertEquals(View.GONE, view<View>(R.id.ll_chart).visibility)
        tap(R.id.sc)
        assertEquals(listOf(0xAA.toByte()), queued(96))

        // Reset zeroes the shown load time and queues four zero bytes at 129.
        assertEquals(text(R.string.time_resite), toastOf(view(R.id.tv_reset), wait = false))
        assertEquals("0", textOf(R.id.tv_load_time))
        assertEquals(listOf<Byte>(0, 0, 0, 0), queued(129))
    }
}
