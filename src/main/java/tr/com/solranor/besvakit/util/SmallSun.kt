/*
 * Draws a filled disc 16 dp across. setCenter resets the oval to the origin and shifts it back by
 * half the diameter, which centers it on the given point. draw paints the oval and then resets it,
 * so setCenter is needed again before every draw.
 */
package tr.com.solranor.besvakit.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

class SmallSun(val context: Context) : Drawable() {
    private val paint: Paint
    private val oval: RectF = RectF()
    private val diameter: Float

    fun setCenter(cx: Float, cy: Float) {
        clear()
        // At 2x density the diameter is 32 px, so setCenter(100, 50) gives an oval from 84,34 to
        // 116,66.
        oval.offset(cx - diameter / 2, cy - diameter / 2)
    }

    fun setCenter(cx: Int, cy: Int) {
        setCenter(cx.toFloat(), cy.toFloat())
    }

    override fun draw(canvas: Canvas?) {
        canvas?.let {
            it.drawOval(oval, paint)
            clear()
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    private fun clear() {
        oval.setEmpty()
        oval.set(0f, 0f, diameter, diameter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = 0xffffaa00.toInt()
        diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
        clear()
    }
}
