package com.cybero.nfc

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: the Write button checks the model, asks, writes the changes to the tag and shows the re-read. */
@RunWith(RobolectricTestRunner::class)
class WriteTest : FromTheStart() {
    private fun setFirstCurrent(mA: Int) {
        tap(R.id.tv_electric_value, rowOf(R.id.recyleView_sb, 0))
        fillIn(R.id.et_one to "$mA")
    }

    private fun firstCurrent() = rows(R.id.recyleView_sb, R.id.tv_electric_value)[0]

    @Test
    fun theChangesLandOnTheTagAfterTheModelCheckAndTheTip() {
        assertEquals(text(R.string.no_device_write), toastOf(R.id.ll_write))
        val tag = othersTag()
        read(tag)
        setFirstCurrent(320)
        scan(main, othersTag("LD-OTHER-2").tag())
        assertEquals(text(R.string.models_not_same), toastOf(R.id.ll_write))

        scan(main, tag.tag())
        tap(R.id.ll_write)
        tap(R.id.tv_cancel, popup())
        assertFalse(popupShown())
        // Cancel writes nothing: bytes 141 and 142 still hold 0x012C, that is 300, most
        // significant first.
        assertArrayEquals(byteArrayOf(1, 0x2C), tag.readMemory(141, 2))
        tap(R.id.ll_write)
        assertEquals(text(R.string.write_sucess), toastOf(view(R.id.tv_sure, popup())))
        // 0x0140 is 320, the value set above.
        assertArrayEquals(byteArrayOf(1, 0x40), tag.readMemory(141, 2))
        assertEquals("320 mA", firstCurrent())
        assertEquals(text(R.string.no_data_write), toastOf(R.id.ll_write))
        setFirstCurrent(330)
        // Taking the tag away makes every request fail as with a lost tag, so the pending 330
        // cannot be written.
        tag.setPresent(false)
        assertEquals(text(R.string.no_device_write), toastOf(R.id.ll_write))

        val mcu = mcuTag() // 300 mA of 600: pulse width 500 of period 1000
        read(mcu)
        setFirstCurrent(450)
        tap(R.id.ll_write)
        assertEquals(text(R.string.write_sucess), toastOf(view(R.id.tv_sure, popup())))
        // The period stays 1000, held as 0xE8, 0x03 with the low byte first.
        assertArrayEquals(byteArrayOf(0xE8.toByte(), 0x03, 0xEE.toByte(), 0x82.toByte()), mcu.pwmBlock)
        assertEquals("450 mA", firstCurrent())
        assertEquals(text(R.string.no_data_write), toastOf(R.id.ll_write))
    }
}
