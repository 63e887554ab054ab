/*
 * Draws a vertical timeline at column x from startY to endY. It has an optional dark top ring, a
 * dashed dark segment down to a small colored marker placed by progress, a solid colored line
 * below the marker, an optional colored end ring and an optional label. Each public property
 * setter stores only a changed value and then calls invalidateSelf. draw() recomputes the three
 * ovals from the current values before painting, so callers only set properties. Sizes come from
 * dp and sp conversions and from two dimension resources read once in init.
 */
package tr.com.solranor.besvakit.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import org.fs.mvvm.util.EMPTY
import tr.com.solranor.besvakit.R

class PrayerDrawable(private val context: Context) : Drawable() {

    private val colorfulColorPaint: Paint
    private val colorfulColorStrokePaint: Paint
    private val darkColorPaint: Paint
    private val darkColorStrokePaint: Paint
    private val textPaint: TextPaint
    private val smallRingSize: Float
    private val largeRingSize: Float

    private val startOval: RectF
    private val centerOval: RectF
    private val endOval: RectF
    /**
     * Pixel spacing between dash breaks in dashPath; a Kotlin progression needs it to be positive,
     * or the loop throws.
     */
    private val step: Int
    /**
     * Length in pixels cut out just before each step mark in dashPath.
     */
    private val distance: Int

    /**
     * Reused by dashPath, which resets it on every call.
     */
    private val path: Path

    var progress = 0f
        set(value) {
            if (this.progress != value) {
                field = value
                invalidateSelf()
            }
        }
    var startY: Int = 0
        set(value) {
            if (this.startY != value) {
                field = value
                invalidateSelf()
            }
        }
    var endY: Int = 0
        set(value) {
            if (this.endY != value) {
                field = value
                invalidateSelf()
            }
        }
    var x: Int = 0
        set(value) {
            if (this.x != value) {
                field = value
                invalidateSelf()
            }
        }
    /**
     * Updates the fill, stroke and text paints, while the dark paints keep their own color.
     */
    var color: Int = DEFAULT_COLOR.toColor()
        set(value) {
            if (value != field) {
                field = value
                colorfulColorStrokePaint.color = value
                colorfulColorPaint.color = value
                textPaint.color = value
                invalidateSelf()
            }
        }

    /**
     * Drawn to the left of x, and only when not empty.
     */
    var left: String = String.EMPTY
        set(value) {
            if (value != field) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * Also moves the start of the dashed segment: it begins 4 dp below the ring when true and at
     * startY when false.
     */
    var drawTopCircle: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * When false, the solid line runs to the bottom edge of the end oval instead of its top, and
     * no end ring is drawn.
     */
    var drawBottomCircle: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                invalidateSelf()
            }
        }


    init {
        val resources = context.resources

        colorfulColorPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        colorfulColorPaint.color = DEFAULT_COLOR.toColor()
        colorfulColorPaint.style = Paint.Style.FILL_AND_STROKE
        colorfulColorPaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)

        colorfulColorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        colorfulColorStrokePaint.color = DEFAULT_COLOR.toColor()
        colorfulColorStrokePaint.style = Paint.Style.STROKE
        colorfulColorStrokePaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)

        darkColorPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        darkColorPaint.color = DEFAULT_DARK_COLOR.toColor()
        darkColorPaint.style = Paint.Style.FILL_AND_STROKE
        darkColorPaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)

        darkColorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        darkColorStrokePaint.color = DEFAULT_DARK_COLOR.toColor()
        darkColorStrokePaint.style = Paint.Style.STROKE
        darkColorStrokePaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)
        // Dash pattern of 35 px on and 10 px off, applied on top of the breaks that dashPath puts
        // in the path itself.
        darkColorStrokePaint.pathEffect = DashPathEffect(floatArrayOf(DASH_LENGTH, DASH_GAP), DASH_PHASE)

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        textPaint.color = DEFAULT_COLOR.toColor()
        // Label size is 22 sp, so it follows the user's font scale.
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, resources.displayMetrics)
        textPaint.typeface = Typeface.DEFAULT_BOLD

        smallRingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SMALL_RING, resources.displayMetrics)
        largeRingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LARGE_RING, resources.displayMetrics)

        startOval = RectF()
        centerOval = RectF()
        endOval = RectF()
        step = context.resources.getDimensionPixelSize(R.dimen.dimen_step)
        distance = context.resources.getDimensionPixelSize(R.dimen.dimen_distance)
        path = Path()
    }

    // Builds the dashed segment from the top circle (or startY) down to the progress marker
    private fun dashPath(): Path {
        // Reads startOval and centerOval, so it relies on draw having positioned them first.
        val cx = startOval.cx
        val from = if (drawTopCircle) startOval.bottom + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics) else startY.toFloat()
        val to = centerOval.top
        path.reset()
        path.moveTo(cx, from)
        // Draws runs of length step minus distance. With from 110, to 196, step 20 and distance 5,
        // the lines are 110-125, 130-145, 150-165 and 170-185, and the final lineTo joins 190 to
        // 196. If to is below from + step, the loop is skipped and a single line is drawn.
        for (it in from.toInt() + step..to.toInt() step step) {
            path.lineTo(cx, it.toFloat() - distance)
            path.moveTo(cx, it.toFloat())
        }
        path.lineTo(cx, to)
        return path
    }

    override fun draw(canvas: Canvas?) {
        // Marker y: startY 100, endY 300 and progress 0.5 give 200. Progress is not clamped, so
        // values outside 0..1 place the marker beyond the ends.
        val progressCurrentY = startY + (endY - startY) * progress

        val halfLargeSize = largeRingSize / 2
        val halfSmallSize = smallRingSize / 2

        startOval.setEmpty()
        // Each oval uses a square box, so each one is a circle: a large ring around (x, startY),
        // the small marker around the progress point, and a large ring around (x, endY).
        startOval.set(x - halfLargeSize, startY - largeRingSize / 2, x + halfLargeSize, startY + largeRingSize / 2)

        centerOval.setEmpty()
        centerOval.set(x - halfSmallSize, progressCurrentY - halfSmallSize, x + halfSmallSize, progressCurrentY + halfSmallSize)

        endOval.setEmpty()
        endOval.set(x - halfLargeSize, endY - largeRingSize / 2, x + halfLargeSize, endY + largeRingSize / 2)

        if (canvas != null) {

            if (drawTopCircle) {
                canvas.drawOval(startOval, darkColorPaint)
            }
            // The dashed segment is drawn even when the top circle is hidden.
            canvas.drawPath(dashPath(), darkColorStrokePaint)
            canvas.drawOval(centerOval, colorfulColorPaint)
            if (!TextUtils.isEmpty(left)) {
                val textWidth: Float = textPaint.measureText(left)
                val textHeight: Float = textPaint.textSize
                // y equals endY, so the label's baseline sits one text height above the end point,
                // and its right edge sits two large-ring widths left of x.
                val y = startY + (endY - startY)
                canvas.drawText(left, x - textWidth - 2 * largeRingSize, y - textHeight, textPaint)
            }
            if (drawBottomCircle) {
                // Solid colored line from the bottom of the marker toward the end ring.
                canvas.drawLine(centerOval.centerX(), centerOval.bottom, centerOval.centerX(), endOval.top, colorfulColorStrokePaint)
            } else {
                canvas.drawLine(centerOval.centerX(), centerOval.bottom, centerOval.centerX(), endOval.bottom, colorfulColorStrokePaint)
            }
            if (drawBottomCircle) {
                canvas.drawOval(endOval, colorfulColorStrokePaint)
            }
        }
    }


    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(cf: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private val STROKE_WIDTH = 2f
        private val DEFAULT_COLOR = 0xffff0000
        private val DEFAULT_DARK_COLOR = 0xff000000
        private val DEFAULT_SMALL_RING = 6f
        private val DEFAULT_LARGE_RING = 8f
        private val DASH_LENGTH = 35f
        private val DASH_GAP = 10f
        private val DASH_PHASE = 0f
    }
}
