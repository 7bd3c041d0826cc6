/*
 * Checks modeBeans against the values stored in MMKV. It lists min, max and current for each
 * channel.
 */
package com.cybero.nfc

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataUIUtilsTest {
    private fun channels() = modeBeans().map { listOf(it.min, it.max, it.current) }

    @Test
    fun automaticModeGivesOneChannelAndManualModeTheChosenCount() {
        // With nothing stored, one channel is listed.
        assertEquals(listOf(listOf(80, 350, 105)), channels())

        MMKV.defaultMMKV().putInt(ConfigBean.MMKV_MODE, 1)
        MMKV.defaultMMKV().putInt(ConfigBean.MMKV_CURRENT, 3)
        // Mode 1 lists as many channels as MMKV_CURRENT holds, and each channel keeps its own
        // fixed range.
        assertEquals(listOf(listOf(80, 350, 105), listOf(70, 400, 105), listOf(50, 250, 105)), channels())
        MMKV.defaultMMKV().putInt(ConfigBean.MMKV_CURRENT, 2)
        assertEquals(2, channels().size)
    }
}
