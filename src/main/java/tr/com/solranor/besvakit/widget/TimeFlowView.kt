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

/**
 * Draws a vertical timeline. A circle sits at the top, and a dashed line runs down to percent of
 * the height, where a small marker sits. A stroked line then continues to a ring at the bottom.
 * The current time is drawn to the left of the marker.
 */
class TimeFlowView : View {
    val paint = Paint()
    val paint2 = Paint()
    /**
     * The quoted parts are literal text, so 07:05 becomes "07sa 05dk".
     */
    val formatter = SimpleDateFormat("HH'sa' mm'dk'", Locale.getDefault())
    /**
     * 16dp in pixels, for example 48 at density 3. It is used as the circle diameter and as the
     * text size.
     */
    val r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
    val rect = RectF()

    /**
     * A fraction of the height. The view only redraws when the value actually changes.
     */
    var percent: Float = .45f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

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
        // Dashes are 30px on and 25px off, with the pattern offset by 10px.
        paint.pathEffect = DashPathEffect(floatArrayOf(30f, 25f), 10f)
        paint2.color = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, resources.newTheme())
        paint2.style = Paint.Style.STROKE
        paint2.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val x = width.toFloat() / 2

        rect.set(x - r / 2, 0f, x + r / 2, r)
        canvas?.drawOval(rect, paint)

        canvas?.drawLine(x, 0f, x, height * percent, paint)

        // The marker has diameter r/2 and is centred at height * percent.
        rect.set(x - r / 4, height * percent - r / 4, x + r / 4, height * percent + r / 4)
        canvas?.drawOval(rect, paint)

        rect.set(x - r / 2, height - r, x + r / 2, height.toFloat())
        canvas?.drawOval(rect, paint2)

        // Runs from the marker's lower edge to the top of the bottom ring.
        canvas?.drawLine(x, height * percent + r / 4, x, height - r, paint2)

        now.run {
            formatter.format(this).run {
                // This shares the paint used for the dashed parts. The size is set before
                // measuring, so the measured width matches the drawn text.
                paint.textSize = r
                // The text ends r to the left of the centre line. With width 400, r 48 and text
                // 100 wide, it starts at x 52. The baseline sits r/4 below the marker centre.
                x - paint.measureText(this) - r to height * percent + r / 4
            }
        }.run { canvas?.drawText(now.run { formatter.format(this) }, first, second, paint) }
    }
}
