/*
 * Draws a y scale of five labelled marks, then a polyline with a dot at each non-negative value,
 * spread evenly across the width. The setters copy the data or change one paint, then invalidate
 * so that onDraw runs again with the new state.
 */
package com.cybero.nfc.widget.linechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The lumen curve: point i of the data sits at x = i of the data's length, its value (light
 * 0..100) on the y axis; -1.0 means no point there. Marks at 0, 25, 50, 75 and 100 label the y axis.
 */
class LineChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 10 * density
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = density / 2
    }
    private val btmMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x3D, 0x7C, 0xFF)
        strokeWidth = 2 * density
        style = Paint.Style.STROKE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3D, 0x7C, 0xFF) }
    private var data: List<Double> = emptyList()

    fun setDatasource(data: ArrayList<Double>) {
        // The list is copied, so later changes to the caller's list show up only after another
        // call.
        this.data = ArrayList(data)
        invalidate()
    }

    fun setMarkTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setMarkLineColor(color: Int) {
        markPaint.color = color
        invalidate()
    }

    fun setBtmMarkLineColor(color: Int) {
        btmMarkPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textHeight = textPaint.textSize
        // The left margin fits the widest label, "100", plus 4 dp. The top and bottom margins keep
        // the labels of the top and bottom marks inside the view.
        val left = paddingLeft + textPaint.measureText("100") + 4 * density
        val right = (width - paddingRight).toFloat() - 4 * density
        val top = paddingTop + textHeight
        val bottom = (height - paddingBottom).toFloat() - textHeight / 2
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || bottom <= top) return

        for (mark in 0..100 step 25) {
            val y = bottom - mark / 100f * (bottom - top)
            canvas.drawLine(left, y, right, y, if (mark == 0) btmMarkPaint else markPaint)
            canvas.drawText(mark.toString(), paddingLeft.toFloat(), y + textHeight / 3, textPaint)
        }

        val path = Path()
        var started = false
        // n points leave n - 1 gaps; for example, 5 points over 400 px give a step of 100. The
        // coerce keeps one point, or none, from dividing by zero.
        val step = (right - left) / (data.size - 1).coerceAtLeast(1)
        data.forEachIndexed { i, value ->
            if (value < 0) return@forEachIndexed
            val x = left + i * step
            // Values outside 0..100 are clamped to the chart's edges, and 50 lands halfway between
            // bottom and top.
            val y = bottom - (value.toFloat().coerceIn(0f, 100f) / 100f) * (bottom - top)
            if (started) path.lineTo(x, y) else path.moveTo(x, y)
            started = true
            canvas.drawCircle(x, y, 2.5f * density, pointPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}
