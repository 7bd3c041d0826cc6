package com.cybero.nfc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Placeholder view of the settings screen; no code draws on it.
 */
class ALineChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
