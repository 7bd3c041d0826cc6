package com.cybero.nfc.utils

import android.nfc.Tag
import android.os.Handler
import android.os.Looper
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper
import com.st.st25sdk.TagHelper.ProductID
import com.st.st25sdk.android.AndroidReaderInterface
import com.st.st25sdk.type5.st25dv.ST25DVCTag
import com.st.st25sdk.type5.st25dvpwm.ST25DVPwmTag

/**
 * Off the main thread, identifies the product of a discovered tag from its UID and builds its SDK tag:
 * ST25DVPwmTag for ST25DV-PWM tags, ST25DVCTag for ST25DVxxKC tags, null for anything else.
 * The listener is called on the main thread.
 */
class TagDiscovery(private val listener: onTagDiscoveryCompletedListener) {

    /**
     * nfcTag is null both for unhandled products and when building threw; tagReadException is set
     * only in the latter case.
     */
    interface onTagDiscoveryCompletedListener {
        fun onTagDiscoveryCompleted(tag: NFCTag?, productID: TagHelper.ProductID?, tagReadException: STException?)
    }

    fun execute(tag: Tag) {
        // Each discovered tag gets a new thread, and nothing cancels an earlier one.
        Thread {
            // Android gives an NfcV id least significant byte first; the SDK keeps the UID the other way round.
            val uid = tag.id.reversedArray()
            val productID = TagHelper.identifyProduct(uid)
            var nfcTag: NFCTag? = null
            var exception: STException? = null
            try {
                nfcTag = when (productID) {
                    ProductID.PRODUCT_ST_ST25DV02K_W1, ProductID.PRODUCT_ST_ST25DV02K_W2 ->
                        ST25DVPwmTag(AndroidReaderInterface(tag), uid)
                    ProductID.PRODUCT_ST_ST25DV04KC, ProductID.PRODUCT_ST_ST25DV16KC_64KC ->
                        ST25DVCTag(AndroidReaderInterface(tag), uid)
                    else -> null
                }
            } catch (e: STException) {
                // A failure goes to the listener instead of ending the thread, and productID is
                // still reported.
                exception = e
            }
            // Posted to the main looper so the listener may touch views.
            Handler(Looper.getMainLooper()).post {
                listener.onTagDiscoveryCompleted(nfcTag, productID, exception)
            }
        }.start()
    }
}
