/*
 * Calls the app's top-level functions directly, without the Read button. loaded puts a tag's
 * memory into mBuffer and parses it, so isSameMode can be checked against stored manual settings.
 * getWriteTagTable is answered through a blocking queue, and writeCurrentValue and the lumen
 * dialog show how values land in readMap and writeMap.
 */
package com.cybero.nfc

import com.cybero.nfc.address.Current
import com.cybero.nfc.address.Field
import com.cybero.nfc.address.OtherDevice
import com.cybero.nfc.device.StandInTag
import com.st.st25sdk.STException
import com.st.st25sdk.android.AndroidReaderInterface
import com.st.st25sdk.type5.Type5Tag
import com.st.st25sdk.type5.st25dv.ST25DVCTag
import com.st.st25sdk.type5.st25dvpwm.ST25DVPwmTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The rules reading and writing rest on: the mode check, the write check's answers, current pairs, lumen cascade. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : FromTheStart() {
    /** The tag's image as a read leaves it, parsed with its layout. */
    private fun loaded(tag: StandInTag) {
        // Sets isMCU from the UID's third byte before the buffer is sized and parsed.
        isMCU = tag.uid[2] == 0x38.toByte()
        mBuffer = tag.readMemory(0, getBuffLength())
        setTagMsgBean()
    }

    private fun sameMode(current: Int, color: Int): Boolean {
        manualMode(current, color)
        return isSameMode()
    }

    @Test
    fun theModeMatchesTheStoredCurrentsAndColourChoice() {
        assertEquals(true, sameMode(0, 0)) // nothing read
        loaded(othersTag()) // DT8, two channels
        assertEquals(listOf(true, false, false), listOf(sameMode(2, 1), sameMode(1, 1), sameMode(2, 0)))
        loaded(daliTag()) // DT6: one current
        assertEquals(listOf(true, false), listOf(sameMode(1, 0), sameMode(1, 1)))
        loaded(mcuTag()) // DT6: one current
        assertEquals(listOf(true, false), listOf(sameMode(1, 0), sameMode(2, 0)))
        loaded(othersTag().apply { put(192, 0) }) // ONOFF
        assertEquals(listOf(true, false), listOf(sameMode(0, 0), sameMode(1, 0)))
    }

    private fun writeCheck(): String? {
        // The callback may come from another thread; the queue hands its answer over, and poll
        // gives null if none comes within 5 s.
        val answer = ArrayBlockingQueue<String>(1)
        getWriteTagTable { answer.put(it.toString()) }
        return answer.poll(5000, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theWriteCheckAnswersTheModelOrWhyNot() {
        // -1 means no tag or a tag that left the field; -2 means a tag object with no areas; -4
        // means a read that throws; otherwise the answer is the model name.
        assertEquals("-1", writeCheck())
        val others = othersTag()
        nfcTag = ST25DVCTag(AndroidReaderInterface(others.tag()), others.uid)
        assertEquals("LD-OTHERS", writeCheck())
        others.setPresent(false)
        assertEquals("-1", writeCheck())

        val dali = daliTag()
        nfcTag = ST25DVCTag(AndroidReaderInterface(dali.tag()), dali.uid)
        assertEquals("LD-DALI", writeCheck())
        nfcTag = Type5Tag(AndroidReaderInterface(dali.tag()), dali.uid) // no areas
        assertEquals("-2", writeCheck())

        val mcu = mcuTag()
        nfcTag = ST25DVPwmTag(AndroidReaderInterface(mcu.tag()), mcu.uid)
        assertEquals("LD-MCU", writeCheck()) // read at its own size, not at that of the 512-byte tag read before
        // Both an unchecked IllegalStateException and an STException thrown from readBytes must
        // give -4.
        listOf(IllegalStateException(), STException(STException.STExceptionCode.CMD_FAILED)).forEach { error ->
            nfcTag = object : ST25DVPwmTag(AndroidReaderInterface(mcu.tag()), mcu.uid) {
                override fun readBytes(byteAddress: Int, nbBytes: Int): ByteArray = throw error
            }
            assertEquals("-4", writeCheck())
        }
    }

    @Test
    fun currentsAreReadInUnsignedPairsFromTheirLayoutAddresses() {
        val values = byteArrayOf(1, 0x2C, 0xFF.toByte(), 0xFF.toByte())
        // With the default layout, pairs go in at 0 and 2 and are read unsigned: 0x012C = 300 and
        // 0xFFFF = 65535.
        cardMsg.writeCurrentValue(values)
        assertEquals(mapOf(0 to "300", 2 to "65535"), readMap.toMap())

        // With fields starting at 141, 149 and 157, each pair is keyed from its own field's start
        // address.
        deviceBean = OtherDevice().apply { current = Current(0, Field(141, 4), Field(149, 4), Field(157, 4)) }
        readMap.clear()
        cardMsg.writeCurrentValue(values)
        cardMsg.writeMaxCurrentBuff(values)
        cardMsg.writeMinCurrentBuff(values)
        assertEquals(listOf(141, 143, 149, 151, 157, 159), readMap.keys.toList())
        assertEquals(listOf("300", "65535"), listOf(readMap[157], readMap[159]))
        // An odd length leaves half a pair, which throws.
        assertThrows(IndexOutOfBoundsException::class.java) { cardMsg.writeCurrentValue(byteArrayOf(1, 2, 3)) }
    }

    @Test
    fun aLumenTimeMustPassThePreviousOneAndPushesTheLaterOnesUpTo100() {
        read(othersTag()) // times 0, 6 .. 90
        val times = { rows(R.id.recyleView, R.id.tv_time) }
        fun edit(row: Int, time: Int): String? {
            tap(R.id.ll_edit, rowOf(R.id.recyleView, row))
            return fillIn(R.id.et_time to "$time")
        }
        tap(R.id.ll_lumen)
        // Row 5 (30) may not drop to 24, the time of row 4, so it stays unchanged and nothing is
        // queued at 102.
        assertEquals(text(R.string.lumn_input_time), edit(5, 24))
        assertEquals("30", times()[5])
        assertNull(writeMap[102])

        // Setting row 13 (78) to 100 pushes rows 14 and 15 (84 and 90) to 100 as well, queued at
        // 110..112.
        edit(13, 100)
        assertEquals(listOf("72", "100", "100", "100"), times().takeLast(4))
        assertEquals(listOf("100", "100", "100"), (110..112).map { writeMap[it]?.newValue })
    }
}
