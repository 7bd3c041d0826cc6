/*
 * Draws a rounded colour-temperature gradient with a white vertical selector line and turns
 * touches on it into a 0..100 position. onSizeChanged sets the strip bounds and the gradient that
 * onDraw and onTouchEvent read, so both depend on a first layout. fraction is the only state
 * shared between setSelectK and touches. setSelectK writes it silently, while touches write it and
 * notify the listeners.
 */
package com.cybero.nfc.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A warm-to-cool colour-temperature strip with a selector the user drags along it. Listeners get
 * the selector's position 0 (warmest) .. 100 (coolest).
 */
class YColorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnYColorViewInterface {
        fun onYColorChange(color: Int)
    }

    /**
     * Pixels per dp, used for the stroke width and the 24 dp default height.
     */
    private val density = resources.displayMetrics.density
    private val stripPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
    }
    private val stripRect = RectF()
    /**
     * No removal method exists, so added listeners stay for the view's life.
     */
    private val listeners = ArrayList<OnYColorViewInterface>()

    // Selector position as a fraction 0..1 of the strip.
    private var fraction = 0.5f

    fun addOnYColorListener(l: OnYColorViewInterface) {
        listeners.add(l)
    }

    /**
     * Moves the selector to fraction (0..1) of the strip; listeners are not called.
     */
    fun setSelectK(fraction: Float) {
        this.fraction = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is 24 dp plus vertical padding. resolveSize keeps it unless the parent's spec
        // demands another height.
        val wantedHeight = (24 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The shader spans exactly the strip's left to right, so it is rebuilt on every size
        // change.
        stripRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (w - paddingRight).toFloat(), (h - paddingBottom).toFloat()
        )
        // About 1000 K orange, through neutral white, to about 12000 K blue.
        stripPaint.shader = LinearGradient(
            stripRect.left, 0f, stripRect.right, 0f,
            intArrayOf(Color.rgb(0xFF, 0x8A, 0x12), Color.rgb(0xFF, 0xE4, 0xCE), Color.WHITE, Color.rgb(0xB5, 0xCD, 0xFF)),
            null, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Using half the height as the corner radius gives fully round ends.
        val radius = stripRect.height() / 2
        canvas.drawRoundRect(stripRect, radius, radius, stripPaint)
        // Example: with left 16, width 200 and fraction 0.25, the line is drawn at x 66.
        val x = stripRect.left + fraction * stripRect.width()
        canvas.drawLine(x, stripRect.top, x, stripRect.bottom, selectorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before the first layout the strip has no width, so touches are not consumed.
        if (stripRect.width() <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over a horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                fraction = ((event.x - stripRect.left) / stripRect.width()).coerceIn(0f, 1f)
                invalidate()
                // Example: fraction 0.456 reports 46. Every DOWN and MOVE notifies, even when the
                // value has not changed.
                val position = (fraction * 100).roundToInt()
                listeners.forEach { it.onYColorChange(position) }
            }
        }
        // All other actions, UP included, are consumed once the strip has a size.
        return true
    }
}
