/*
 * Fills a fixed white, blurred outline scaled from a 30 by 36 design grid to the given height.
 * reset() rebuilds the path at the origin and restores the paint, and setCenter then shifts it.
 * draw() paints the path once and calls reset(), so the shift lasts for a single draw and must be
 * repeated before each one.
 */
package tr.com.solranor.besvakit.util

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class MoonDrawable internal constructor(private val height: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val path = Path()

    init {
        reset()
    }

    /**
     * Offsets the path by (x, y) from its origin-based position, and calls made before one draw
     * add up.
     */
    fun setCenter(x: Int, y: Int) {
        path.offset(x.toFloat(), y.toFloat())
    }

    override fun draw(canvas: Canvas?) {
        canvas?.drawPath(path, paint)

        reset()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private fun reset() {
        path.reset()
        // The shape spans height*5/6 in width: for height 72, xScale is 60/30 = 2 and yScale is
        // 72/36 = 2, so the grid point (30, 36) maps to (60, 72).
        val xScale = (height * 5 / 6) / WIDTH_RATIO
        val yScale = height / HEIGHT_RATIO
        path.moveTo(13.73f * xScale, 0f)
        path.cubicTo(22.88f * xScale, 0.97f * yScale, 30 * xScale, 8.63f * yScale, 30 * xScale, 17.95f * yScale)
        path.cubicTo(30 * xScale, 27.92f * yScale, 21.84f * xScale, 36 * yScale, 11.77f * xScale, 36 * yScale)
        path.cubicTo(7.28f * xScale, 36 * yScale, 3.18f * xScale, 34.39f * yScale, 0f, 31.73f * yScale)
        path.cubicTo(0.64f * xScale, 31.8f * yScale, 1.3f * xScale, 31.83f * yScale, 1.96f * xScale, 31.83f * yScale)
        path.cubicTo(12.02f * xScale, 31.83f * yScale, 20.18f * xScale, 23.75f * yScale, 20.18f * xScale, 13.78f * yScale)
        path.cubicTo(20.18f * xScale, 8.26f * yScale, 17.68f * xScale, 3.31f * yScale, 13.73f * xScale, 0f)
        path.close()

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Blurs the filled edge with a 4 px radius.
        paint.maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
    }

    companion object {
        private val WIDTH_RATIO = 30f
        private val HEIGHT_RATIO = 36f
    }
}
