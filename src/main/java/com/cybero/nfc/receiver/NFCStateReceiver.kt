package com.cybero.nfc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

/**
 * Marks that NFC was switched on or off, so the next Read or Write drops the held tag.
 */
class NFCStateReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Only set here, never cleared. The reader must reset it after dropping the tag.
         */
        var isChanged = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
            // Every reported state sets it, including the turning on and turning off ones.
            isChanged = true
        }
    }
}
