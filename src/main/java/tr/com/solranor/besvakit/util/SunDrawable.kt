/*
 * Draws one blurred white oval sized from the constructor height. Callers may scale and move it
 * with setScale and setCenter before a draw. draw paints the oval and calls reset, so those
 * changes last for one draw only.
 */
package tr.com.solranor.besvakit.util

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class SunDrawable(private val height: Int) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()

    override fun draw(canvas: Canvas?) {
        canvas?.drawOval(rect, paint)
        reset()
    }

    fun setScale(scale: Float) {
        rect.top *= scale
        rect.bottom *= scale
        rect.left *= scale
        rect.right *= scale
    }

    fun setCenter(x: Int, y: Int) {
        val width = rect.right - rect.left
        val height = rect.bottom - rect.top
        // Shifts the rect by x minus half its width, relative to where it already is. From 10..80,
        // x = 200 gives 175..245.
        val left = rect.left + (x - width / 2)
        val top = rect.top + (y - height / 2)
        val right = left + width
        val bottom = top + height
        rect.set(left, top, right, bottom)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private fun reset() {
        // With height 100, distance is 10 and the rect runs from 10 to 80 on both axes. The blur
        // radius is a fixed 36 px.
        val distance = height * 0.1f
        rect.set(distance, distance, height - 2 * distance, height - 2 * distance)
        paint.color = Color.WHITE
        paint.maskFilter = BlurMaskFilter(36f, BlurMaskFilter.Blur.NORMAL)
    }

    init {
        reset()
    }
}
