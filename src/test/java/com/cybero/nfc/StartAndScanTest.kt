/*
 * Checks the app's start and tag scanning. The splash leads to MainActivity showing MainFragment
 * and the three tabs, and a start with NFC off asks for NFC to be turned on. A scan keeps a known
 * tag in nfcTag, while an unknown one is refused.
 */
package com.cybero.nfc

import androidx.fragment.app.FragmentActivity
import com.cybero.nfc.device.StandInTag
import com.cybero.nfc.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndScanTest {
    @Test
    fun splashLeadsToMainFragmentWithItsTabs() {
        val main = launchApp().get() as FragmentActivity
        assertTrue(main is MainActivity)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is MainFragment)
        val texts = visibleTexts(main)
        listOf(R.string.current, R.string.color, R.string.lumen).forEach { assertTrue(texts.contains(text(it))) }
    }

    @Test
    fun withNfcOffTheStartAsksToOpenIt() {
        launchApp(nfcOn = false)
        assertEquals(text(R.string.open_nfc), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aKnownTagIsTakenAndAnUnknownOneIsNot() {
        val main = launchApp()
        val standIn = StandInTag.st25dv04kc()
        scan(main, standIn.tag())
        assertEquals(text(R.string.check_lable), ShadowToast.getTextOfLatestToast())
        assertEquals(standIn.uid.toList(), nfcTag!!.mUid.toList())

        // Cleared first, so the assertNull below shows the unknown tag was not taken, not just
        // left over.
        nfcTag = null
        scan(main, StandInTag.other(0x24).tag())
        assertEquals(text(R.string.no_check_lable), ShadowToast.getTextOfLatestToast())
        assertNull(nfcTag)
    }
}
