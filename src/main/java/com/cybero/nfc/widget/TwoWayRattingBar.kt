package com.cybero.nfc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A range bar over 1000..12000 K with a warm (left) and a cool (right) thumb.
 *
 * thumbRatio is the thumb width over the track width. The left thumb reports its left edge as
 * progress in [0, 1 - thumbRatio] and the right thumb its right edge in [thumbRatio, 1], so the
 * listener maps them back to K with left K = progress * 11000 / (1 - thumbRatio) + 1000 and
 * right K = (progress - thumbRatio) * 11000 / (1 - thumbRatio) + 1000.
 */
class TwoWayRattingBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnProgressChangeListener {
        fun onLeftProgressChange(progress: Float, thumbRatio: Float)
        fun onRightProgressChange(progress: Float, thumbRatio: Float)
    }

    /**
     * Used to turn the dp sizes below into pixels.
     */
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x3D, 0x7C, 0xFF)
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x3D, 0x7C, 0xFF)
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    // Each thumb's place as a fraction 0..1 of 1000..12000 K; they do not depend on the size, so
    // values set before layout apply once the view is measured.
    private var leftFraction = 0f
    private var rightFraction = 1f
    private var dragging = 0 // 0 none, 1 left thumb, 2 right thumb
    private var listener: OnProgressChangeListener? = null

    private val trackWidth get() = (width - paddingLeft - paddingRight).toFloat()
    private val thumbSize get() = (height - paddingTop - paddingBottom).toFloat()
    /**
     * Zero before layout, avoiding a division by a zero width.
     */
    private val thumbRatio get() = if (trackWidth > 0) thumbSize / trackWidth else 0f

    fun setOnProgressChangeListener(l: OnProgressChangeListener?) {
        listener = l
    }

    /**
     * Places the thumbs at warm w and cool c, in K; no callback fires.
     */
    fun setProgress(w: Int, c: Int) {
        // 6500 K gives (6500 - 1000) / 11000 = 0.5. Values below 1000 pin to 0 and values above
        // 12000 pin to 1.
        leftFraction = ((w - 1000) / 11000f).coerceIn(0f, 1f)
        // The cool thumb is never left of the warm one. A c below w puts both thumbs at w's place.
        rightFraction = ((c - 1000) / 11000f).coerceIn(leftFraction, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The thumb's diameter is the content height, so the wanted height is a 28 dp thumb plus
        // padding.
        val wantedHeight = (28 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    // Left edge of a thumb at the given fraction.
    private fun thumbLeft(fraction: Float) = paddingLeft + fraction * (trackWidth - thumbSize)

    override fun onDraw(canvas: Canvas) {
        val radius = thumbSize / 2
        val cy = paddingTop + radius
        val leftCx = thumbLeft(leftFraction) + radius
        val rightCx = thumbLeft(rightFraction) + radius
        // The track runs between the thumb centres at fractions 0 and 1, so its round caps stay
        // under the thumbs.
        canvas.drawLine(paddingLeft + radius, cy, paddingLeft + trackWidth - radius, cy, trackPaint)
        canvas.drawLine(leftCx, cy, rightCx, cy, selectPaint)
        for (cx in floatArrayOf(leftCx, rightCx)) {
            // Inset by the stroke width so the ring stays inside the thumb's square.
            canvas.drawCircle(cx, cy, radius - thumbStrokePaint.strokeWidth, thumbPaint)
            canvas.drawCircle(cx, cy, radius - thumbStrokePaint.strokeWidth, thumbStrokePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A thumb as wide as the track leaves no room to move. This check also prevents a division
        // by zero on the next line.
        if (trackWidth <= thumbSize) return false
        // The touch is taken as a thumb centre. With a 300 px track, a 30 px thumb and a touch 150
        // px in: (150 - 15) / 270 = 0.5.
        val fraction = ((event.x - paddingLeft - thumbSize / 2) / (trackWidth - thumbSize)).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie the side of the touch decides.
                val toLeft = abs(fraction - leftFraction)
                val toRight = abs(fraction - rightFraction)
                // When the thumbs overlap, a touch at or left of them takes the warm thumb and a
                // touch right of them the cool one, so either can be pulled out.
                dragging = if (toLeft < toRight || (toLeft == toRight && fraction <= leftFraction)) 1 else 2
                // Keeps a scrolling parent from stealing the drag once it starts.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveThumb(fraction)
            }

            MotionEvent.ACTION_MOVE -> moveThumb(fraction)
            // MOVE events that come after this change nothing until the next DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = 0
        }
        // Consuming DOWN is what keeps the MOVE and UP events coming to this view.
        return true
    }

    /**
     * Moves the dragged thumb, never past the other one, and reports its progress.
     */
    private fun moveThumb(fraction: Float) {
        val ratio = thumbRatio
        if (dragging == 1) {
            leftFraction = fraction.coerceAtMost(rightFraction)
            // With ratio 0.1 and fraction 0.5 this reports 0.45, which the listener maps to 0.45 *
            // 11000 / 0.9 + 1000 = 6500 K.
            listener?.onLeftProgressChange(leftFraction * (1 - ratio), ratio)
        } else if (dragging == 2) {
            rightFraction = fraction.coerceAtLeast(leftFraction)
            // With ratio 0.1 and fraction 0.5 this reports 0.55, which maps to (0.55 - 0.1) *
            // 11000 / 0.9 + 1000 = 6500 K.
            listener?.onRightProgressChange(rightFraction * (1 - ratio) + ratio, ratio)
        }
        invalidate()
    }
}
