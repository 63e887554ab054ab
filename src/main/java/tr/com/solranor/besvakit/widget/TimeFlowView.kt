/*
 * Draws a vertical track centred in the view. A filled circle sits at the top, and a line in the
 * fill paint runs down to a marker at percent of the height. From there a stroked line and a
 * stroked circle in the dark colour reach the bottom. now is formatted as text to the left of the
 * marker. Setting percent or now redraws only when the value changes.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tr.com.solranor.besvakit.R

class TimeFlowView : View {
    val paint = Paint()
    val strokePaint = Paint()
    /**
     * Hours in 24-hour form and minutes, each followed by a quoted literal suffix, so 14:05
     * formats as 14sa 05dk.
     */
    val formatter = SimpleDateFormat("HH'sa' mm'dk'", Locale.getDefault())
    /**
     * This is 16 dp in pixels. The top and bottom circles use it as their diameter, and the text
     * uses it both as its size and as the gap left of centre.
     */
    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
    val rect = RectF()

    /**
     * There is no clamping: with height 1000, 0.45 puts the marker at y 450, and values outside 0
     * to 1 put it outside the view.
     */
    var percent: Float = .45f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Date equality compares the time in milliseconds, so a new Date for the same instant does not
     * redraw.
     */
    var now: Date = Date()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }

        }

    @Suppress("DEPRECATION")
    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(context, attributeSet, style) {
        paint.color = ResourcesCompat.getColor(resources, R.color.colorAccent, resources.newTheme())
        paint.style = Paint.Style.FILL
        paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        paint.pathEffect = DashPathEffect(floatArrayOf(30f, 25f), 10f)
        strokePaint.color = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, resources.newTheme())
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val x = width.toFloat() / 2

        rect.set(x - size / 2, 0f, x + size / 2, size)
        canvas?.drawOval(rect, paint)

        canvas?.drawLine(x, 0f, x, height * percent, paint)

        // The marker has diameter size/2 and is centred at height * percent.
        rect.set(x - size / 4, height * percent - size / 4, x + size / 4, height * percent + size / 4)
        canvas?.drawOval(rect, paint)

        rect.set(x - size / 2, height - size, x + size / 2, height.toFloat())
        canvas?.drawOval(rect, strokePaint)

        canvas?.drawLine(x, height * percent + size / 4, x, height - size, strokePaint)

        now.run {
            formatter.format(this).run {
                // Set before measureText so the width is measured at the size the text is drawn.
                paint.textSize = size
                // The text ends size to the left of the centre line. With width 400, size 48 and
                // text 100 wide, it starts at x 52. The baseline sits size/4 below the marker
                // centre.
                x - paint.measureText(this) - size to height * percent + size / 4
            }
        }.run { canvas?.drawText(now.run { formatter.format(this) }, first, second, paint) }
    }
}
