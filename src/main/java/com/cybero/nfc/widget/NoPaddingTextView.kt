package com.cybero.nfc.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView without the font's extra top and bottom padding.
 */
class NoPaddingTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Line height then follows the glyphs more closely, which helps align it with other views.
        includeFontPadding = false
    }
}
