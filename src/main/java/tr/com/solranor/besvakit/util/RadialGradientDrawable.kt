/*
 * Fills a circle with a radial gradient that goes from colors[0] at the center to colors[1] at the
 * edge. reset() puts a square with sides of length height at the origin, and callers scale it and
 * then center it. draw() builds the shader from the current box, paints, and resets, so size and
 * position last for one draw.
 */
package tr.com.solranor.besvakit.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class RadialGradientDrawable internal constructor(private val height: Float, private val colors: IntArray) : Drawable() {

    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        reset()
    }

    fun setCenter(x: Int, y: Int) {
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        // This shift centers the box on (x, y) when the box starts at the origin. For example,
        // height 100 scaled by 1.5 gives 0..150, and setCenter(200, 300) moves it to 125..275 by
        // 225..375.
        val dx = x - (right - left) / 2
        val dy = y - (bottom - top) / 2

        rect.set(left + dx, top + dy, right + dx, bottom + dy)
    }

    /**
     * Scales every edge about the origin, so it changes position as well as size unless it is
     * called while the box is still at the origin, before setCenter.
     */
    fun setScale(scale: Float) {
        rect.top *= scale
        rect.bottom *= scale
        rect.left *= scale
        rect.right *= scale
    }

    override fun draw(canvas: Canvas?) {
        invalidate()
        canvas?.drawOval(rect, paint)
        reset()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    private fun reset() {
        rect.set(0f, 0f, height, height)
        paint.style = Paint.Style.FILL
    }

    private fun invalidate() {
        val midWidth = rect.width() / 2
        // RadialGradient needs a positive radius, so an empty box keeps the previous shader.
        if (midWidth > 0) {
            // colors must hold at least two entries.
            val radial = RadialGradient(rect.centerX(), rect.centerY(), midWidth, colors[0], colors[1], Shader.TileMode.CLAMP)
            paint.shader = radial
        }
    }
}
