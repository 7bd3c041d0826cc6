package com.cybero.nfc.utils

import android.os.SystemClock
import com.cybero.nfc.bean.PWMsg
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object CyberoUtil {

    private const val FAST_CLICK_MS = 500L

    // Starts one window in the past, so the very first click is never taken as a fast one.
    private var lastClickTime = -FAST_CLICK_MS

    /**
     * True when called again within FAST_CLICK_MS of the last accepted click; a fast click does not
     * restart the window.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // One window is shared by all callers. Clicks at 1000, 1300 and 1600 ms are accepted, fast
        // and accepted, since 1600 − 1000 = 600.
        if (now - lastClickTime < FAST_CLICK_MS) return true
        lastClickTime = now
        return false
    }

    /**
     * Timestamp for file names, e.g. "20240105-143012"; it holds no '/' or ':'.
     */
    fun getTime(): String {
        return SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
    }

    fun getImportBuffer(path: String): ByteArray {
        // The whole file is read into memory. A missing file throws.
        return File(path).readBytes()
    }

    /**
     * Block 248 of the ST25DV-PWM is its PWM1 control register. Its 4 data bytes, little-endian,
     * are: bits 0..15 the PWM period, bits 16..30 the pulse width, bit 31 the PWM enable flag.
     * The duty cycle is pulse width / period, a fraction 0..1.
     */
    fun setDutycycleMsg(pw: PWMsg) {
        val b = pw.dutyCycleBlock
        // Bytes E8 03 F4 01 give period 1000 and pulse width 500, so the duty cycle is 0.5.
        // dutyCycleBlock needs at least 4 bytes.
        pw.period = (b[0].toInt() and 0xFF) or ((b[1].toInt() and 0xFF) shl 8)
        pw.pulsew = ((b[2].toInt() and 0xFF) or ((b[3].toInt() and 0x7F) shl 8))
        // A period of 0 gives 0 instead of a float division by zero.
        pw.dutyCycle = if (pw.period == 0) 0f else pw.pulsew.toFloat() / pw.period
        // Nothing is changed yet, so the value to write is the one just read.
        pw.newDutyCycle = pw.dutyCycle
    }

    /**
     * Encodes period and newDutyCycle × period in the layout setDutycycleMsg decodes; the enable
     * bit keeps its value from dutyCycleBlock.
     */
    fun getWriteMcuBlock(pw: PWMsg): ByteArray {
        // Masked to 15 bits so the pulse can never reach the enable bit. Period 1000 at 0.25 gives
        // pulse 250, bytes E8 03 FA 00 with enable clear.
        val pulse = (pw.newDutyCycle * pw.period).roundToInt() and 0x7FFF
        return byteArrayOf(
            pw.period.toByte(),
            (pw.period shr 8).toByte(),
            pulse.toByte(),
            ((pw.dutyCycleBlock[3].toInt() and 0x80) or (pulse shr 8)).toByte()
        )
    }

    /**
     * The low-order length bytes of value, most significant first: (2, 300) gives 0x01 0x2C.
     */
    fun intToByteArry(length: Int, value: Int): ByteArray {
        // Bytes past 4 repeat the sign: (5, -1) gives five 0xFF bytes.
        return ByteArray(length) { i -> (value.toLong() shr (8 * (length - 1 - i))).toByte() }
    }

    /**
     * Unsigned value of up to 8 bytes: most significant first when flag is false, least
     * significant first when it is true.
     */
    fun byteConvertLong(bytes: ByteArray, flag: Boolean): Long {
        val ordered = if (flag) bytes.reversedArray() else bytes
        // Bytes 01 2C give 300 when flag is false and 11265 when it is true. With more than 8
        // bytes the first ones shift out.
        return ordered.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
    }

    fun byteConvertString(bytes: ByteArray): String? {
        // Never returns null. Invalid UTF-8 sequences decode to the replacement character.
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * The bytes before the first 0, or all of them when there is none.
     */
    fun getValueByte(bytes: ByteArray): ByteArray {
        val end = bytes.indexOf(0.toByte())
        // 41 00 42 gives 41. A leading 0 gives an empty array.
        return if (end < 0) bytes else bytes.copyOf(end)
    }

    /**
     * b is UID byte 2, the IC reference: 0x38 and 0x39 are the ST25DV02K-W1 and -W2 (ST25DV-PWM).
     */
    fun isMCUType(b: Byte): Boolean {
        return b == 0x38.toByte() || b == 0x39.toByte()
    }

    /**
     * Absolute paths of the directory's entries sorted by name, Z to A when desc is true; empty
     * when the directory is missing.
     */
    fun orderByName(path: String, desc: Boolean): ArrayList<String> {
        // listFiles is null for a missing path, a plain file or a read error. All three give an
        // empty list.
        val files = File(path).listFiles() ?: return ArrayList()
        // A case-sensitive sort: "B.txt" comes before "a.txt".
        val sorted = files.sortedBy { it.name }
        return ArrayList((if (desc) sorted.reversed() else sorted).map { it.absolutePath })
    }
}
