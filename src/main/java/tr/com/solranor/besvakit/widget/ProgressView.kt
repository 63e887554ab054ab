/*
 * Custom View that draws one fixed arc. The spinning comes from a RotateAnimation applied to the
 * whole view, not from redrawing.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toDensityForKind

/**
 * An indeterminate spinner: an open ring that turns while its animation runs.
 */
class ProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        definedStyle: Int = 0
) : View(context, attrs, definedStyle) {

    private val oval = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = STROKE_WIDTH.toDensityForKind(resources.displayMetrics)
        color = COLOR_RING
    }

    /**
     * Starts the turning animation unless it already runs; a view not yet attached starts it on
     * its first draw.
     */
    fun executePendingAnimation() {
        // An infinite animation never reports ended while it runs, so repeated calls keep the
        // current one instead of restarting it.
        if (animation == null || animation.hasEnded()) {
            // The pivot at half the view's own width and height turns the ring about its centre,
            // one full turn per DURATION.
            startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = DURATION
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = paint.strokeWidth
        // The stroke straddles the oval's edge, so insetting by the full stroke width keeps the
        // ring inside the view on every side.
        oval.set(inset, inset, w - inset, h - inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Sweeping SWEEP_ANGLE from 0 leaves a 90 degree gap, which makes the turning visible.
        canvas.drawArc(oval, 0f, SWEEP_ANGLE, false, paint)
    }

    companion object {
        private const val STROKE_WIDTH = 3f
        private const val SWEEP_ANGLE = 270f
        private const val DURATION = 1000L
        private val COLOR_RING = 0xFF1A76D9.toColor()
    }
}
