package com.brariro.spellingbee.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad the user writes one letter on with the finger. When the finger has been lifted for
 * [FINISH_DELAY_MS] (time for a letter's next stroke), the letter is finished: its points and a
 * bitmap of the drawing go to the listener and the pad clears itself.
 */
class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface DrawingListener {
        fun onDrawingFinished(coordinates: List<PointF>, bmp: Bitmap)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val path = Path()
    private val points = ArrayList<PointF>()
    private var listener: DrawingListener? = null
    /**
     * A single instance, so that removeCallbacks can cancel the pending finish.
     */
    private val finishRunnable = Runnable { finishDrawing() }

    /**
     * 12 dp in pixels: 12 × density, for example 36 px at density 3.
     */
    var strokeWidth: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    /** Dark strokes: the classifier's input keeps only dark pixels as ink. */
    var color: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
        }

    init {
        // Property initializers do not run the custom setters, so the paint gets the initial
        // values here.
        paint.strokeWidth = strokeWidth
        paint.color = color
    }

    fun setDrawingListener(listener: DrawingListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new stroke of the same letter: the letter is not finished yet.
                removeCallbacks(finishRunnable)
                path.moveTo(x, y)
                points.add(PointF(x, y))
            }
            MotionEvent.ACTION_MOVE -> {
                // The batched samples since the last event come first, in order, so fast strokes
                // keep their shape.
                for (i in 0 until event.historySize) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                    points.add(PointF(event.getHistoricalX(i), event.getHistoricalY(i)))
                }
                path.lineTo(x, y)
                points.add(PointF(x, y))
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                points.add(PointF(x, y))
                postDelayed(finishRunnable, FINISH_DELAY_MS)
            }
            // A cancelled gesture ends the stroke like a lift, and the points so far still count.
            MotionEvent.ACTION_CANCEL -> postDelayed(finishRunnable, FINISH_DELAY_MS)
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDetachedFromWindow() {
        // Keeps a pending finish from running after the view has left the window.
        removeCallbacks(finishRunnable)
        super.onDetachedFromWindow()
    }

    /** Hands the letter to the listener and clears the pad. */
    private fun finishDrawing() {
        // With nothing drawn or a view not yet laid out, only clear: createBitmap throws on zero
        // width or height.
        if (points.isEmpty() || width <= 0 || height <= 0) {
            clear()
            return
        }
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bmp).drawPath(path, paint)
        // Copied before clear() empties points.
        val coordinates = ArrayList(points)
        clear()
        // Called after clearing, so the listener sees an empty pad and may start the next letter
        // at once.
        listener?.onDrawingFinished(coordinates, bmp)
    }

    fun clear() {
        path.reset()
        points.clear()
        invalidate()
    }

    companion object {
        const val FINISH_DELAY_MS = 600L
    }
}
