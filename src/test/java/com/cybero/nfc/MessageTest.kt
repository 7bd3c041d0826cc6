/*
 * Reads a tag, opens the info screen from the main screen, checks the fields a person sees before
 * and after scrolling, then checks that back finishes that screen.
 */
package com.cybero.nfc

import android.view.View
import androidx.core.widget.NestedScrollView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: the info icon opens MessageActivity with the data of the tag read. */
@RunWith(RobolectricTestRunner::class)
class MessageTest : FromTheStart() {
    @Test
    fun theDeviceInfoShowsTheTagRead() {
        read(othersTag())
        tap(R.id.iv_msg)
        val info = start(shadowOf(activity).nextStartedActivity)
        // Texts are gathered both before and after the scroll, because visibleTexts counts only
        // views that are on screen.
        val texts = visibleTexts(info.get()).toMutableList()
        // Walks up from the list to its nearest NestedScrollView ancestor and scrolls that.
        info.get().findViewById<View>(R.id.recyleView).let { generateSequence(it) { v -> v.parent as? View } }
            .first { it is NestedScrollView }.scrollTo(0, 10_000) // the person scrolls down
        texts += visibleTexts(info.get())
        listOf("LD-OTHERS", "6901234567892", "1.2", "3.4", "258-5", "1234h", "DT8(TC)",
            text(R.string.msgDescrip) + "DT8(TC)",
            text(R.string.current_one_range), "80~350 mA", text(R.string.current_one_current), "300 mA",
            text(R.string.current_two_range), "70~400 mA", text(R.string.current_two_current), "200 mA"
        ).forEach { assertTrue(it, it in texts) }
        tap(R.id.iv_back, info.get().window.decorView)
        assertTrue(info.get().isFinishing)
    }
}
