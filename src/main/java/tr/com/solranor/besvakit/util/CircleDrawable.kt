package tr.com.solranor.besvakit.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A drawable of a filled circle
 * The position of the center of the circle can be changed.
 *
 */
class CircleDrawable(private val size: Float, private val offset: Float) : Drawable(), DrawableDelegate {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        clear()
        paint.style = Paint.Style.FILL
    }

    /**
     * Shifts the reset square so its center lands at (x + offset, y + offset); size 20, offset 0
     * and center (50, 50) give 40,40 to 60,60.
     */
    override fun setCenter(x: Float, y: Float) {
        clear()
        with(rect) {
            val dx = x - ((right - left) / 2)
            val dy = y - ((bottom - top) / 2)
            set(left + dx, top + dy, right + dx, bottom + dy)
        }
    }

    override fun setColor(color: Int) {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        canvas.drawOval(rect, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Resets rect to a size-by-size square whose top-left corner is at (offset, offset).
     */
    private fun clear() {
        rect.set(offset, offset, size + offset, size + offset)
    }

}
