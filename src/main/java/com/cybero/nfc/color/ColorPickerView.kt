package com.cybero.nfc.color

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view of the unused colour picker dialog layout; no code calls it.
 */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
