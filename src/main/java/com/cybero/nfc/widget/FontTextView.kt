/*
 * Loads the typeface from the asset path in font_regular once per view, in its constructor.
 */
package com.cybero.nfc.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cybero.nfc.utils.font_regular

/**
 * A TextView in the app's regular font (assets/fonts/regular.ttf).
 */
class FontTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // In the layout editor's preview the asset is not loaded and the default font stays.
        if (!isInEditMode) {
            typeface = Typeface.createFromAsset(context.assets, font_regular)
        }
    }
}
