package com.cybero.nfc.color

import android.graphics.Color

object Utils {
    /**
     * Six hex digits without '#': (20, 18, 100) gives "141264".
     */
    fun RGBToColor(r: Int, g: Int, b: Int): String {
        // Each part must lie in 0..255 to give two digits. 300 would give "12C".
        return String.format("%02X%02X%02X", r, g, b)
    }

    /**
     * The opaque colour of RGBToColor's digits.
     */
    fun convertToColorInt(hex: String): Int {
        // Text that is not a valid colour throws IllegalArgumentException.
        return Color.parseColor("#$hex")
    }
}
