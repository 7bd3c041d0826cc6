package com.cybero.nfc.utils

import android.os.Looper
import com.cybero.nfc.device.StandInTag
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.STRegister
import com.st.st25sdk.TagHelper.ProductID
import com.st.st25sdk.type5.st25dv.ST25DVCTag
import com.st.st25sdk.type5.st25dvpwm.ST25DVPwmTag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagDiscoveryTest {

    /** Runs TagDiscovery on the stand-in's Tag and idles the main looper until the callback came. */
    private fun discover(standIn: StandInTag): Pair<NFCTag?, ProductID?> {
        var result: Pair<NFCTag?, ProductID?>? = null
        TagDiscovery(object : TagDiscovery.onTagDiscoveryCompletedListener {
            override fun onTagDiscoveryCompleted(nfcTag: NFCTag?, productID: ProductID?, tagReadException: STException?) {
                result = nfcTag to productID
            }
        }).execute(standIn.tag())
        // The callback comes through the main looper, so the loop sleeps 10 ms and idles it until
        // a result arrives or 5 s pass; on timeout result!! throws.
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun pwmTagGivesST25DVPwmTag() {
        val standIn = StandInTag.st25dvPwm()
        val (tag, product) = discover(standIn)
        assertTrue(tag is ST25DVPwmTag)
        assertEquals(ProductID.PRODUCT_ST_ST25DV02K_W1, product)
        assertArrayEquals(standIn.uid, tag!!.mUid)
    }

    @Test
    fun st25dv04kcGivesST25DVCTag() {
        val standIn = StandInTag.st25dv04kc()
        val (tag, product) = discover(standIn)
        assertTrue(tag is ST25DVCTag)
        assertEquals(ProductID.PRODUCT_ST_ST25DV04KC, product)
        assertArrayEquals(standIn.uid, tag!!.mUid)
    }

    /** A register read while caching is on is read from the tag once, until updateCache refreshes it. */
    @Test
    fun aCachedRegisterReadsTheTagOnceUntilUpdated() {
        var onTag = 0x12
        var reads = 0
        val register = object : STRegister(0x0D, "MB", "", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS) {
            override fun readTagRegisterValue(): Int = onTag.also { reads++ }
            override fun writeRegisterValue(registerValue: Int) { onTag = registerValue }
        }
        // reads is taken after both registerValue calls, so 1 shows the second value came from the
        // cache.
        assertEquals(listOf(0x12, 0x12, 1), listOf(register.registerValue, register.registerValue, reads))
        // The tag's value changes behind the cache; after updateCache the new 0x34 shows with just
        // one more tag read.
        onTag = 0x34
        register.updateCache()
        assertEquals(listOf(0x34, 2), listOf(register.registerValue, reads))
    }

    @Test
    fun unknownIcReferenceGivesNoTag() {
        // 0x24 matches neither the PWM reference 0x38 nor the ST25DV04KC's 0x50.
        val (tag, product) = discover(StandInTag.other(0x24))
        assertNull(tag)
        assertEquals(ProductID.PRODUCT_UNKNOWN, product)
    }
}
