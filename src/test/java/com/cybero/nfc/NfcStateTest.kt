/*
 * Checks that an NFC adapter state broadcast makes the app forget the tag it already scanned.
 * Afterwards Read asks for a scan and nfcTag is null, and only a new scan of the same tag lets
 * Read succeed again.
 */
package com.cybero.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import com.cybero.nfc.device.StandInTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NfcStateTest {
    @Test
    fun switchingNfcMakesTheNextReadAskForANewScan() {
        val main = freshApp()
        val standIn = StandInTag.st25dv04kc()
        scan(main, standIn.tag())
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON)
        )
        // Runs the broadcast's receiver on the main looper before Read is tapped.
        idleFor(0)
        assertEquals(text(R.string.scan_device), tapForToast(main.get(), R.id.ll_read))
        assertNull(nfcTag)
        scan(main, standIn.tag())
        assertEquals(text(R.string.read_sucess), tapForToast(main.get(), R.id.ll_read))
    }
}
