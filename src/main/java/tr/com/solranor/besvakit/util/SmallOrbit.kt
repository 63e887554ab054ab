/*
 * Draws a dashed ring as a stroked oval inside a fixed square that starts 9 dp in from the origin
 * and is 44 dp wide. Position and size are set once in init, and draw only paints.
 */
package tr.com.solranor.besvakit.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

class SmallOrbit(val context: Context) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val oval: RectF = RectF()

    override fun draw(canvas: Canvas?) {
        canvas?.drawOval(oval, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
        paint.color = 0xffaaaaaa.toInt()
        // Dash and gap lengths are given in pixels, not dp, so they do not scale with density.
        paint.pathEffect = DashPathEffect(floatArrayOf(5f, 15f), 0f)

        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics)
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, context.resources.displayMetrics)
        setBounds(left.toInt(), left.toInt(), (left + width).toInt(), (left + width).toInt())
        // The oval copies the bounds once, so later setBounds calls do not move the drawn ring. At
        // 2x density the bounds become 18,18 to 106,106.
        oval.set(bounds)
    }
}
