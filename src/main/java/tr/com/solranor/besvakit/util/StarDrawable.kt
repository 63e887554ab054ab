/*
 * Paints 25 blurred white squares on each draw, each with a random size, position and alpha inside
 * a w by h area. For each star, invalidate randomizes the square, the square is painted, and reset
 * restores it to a height-sized square at the origin.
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

import java.util.Random

class StarDrawable(private val height: Float) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()
    /**
     * Both must be positive before draw, because Random.nextInt throws on a bound of zero or less.
     */
    var w = 0
    var h = 0
    fun setCenter(x: Int, y: Int) {
        val w = rect.right - rect.left
        val h = rect.bottom - rect.top
        val left = rect.left + (x - w / 2)
        val top = rect.top + (y - h / 2)
        val right = left + w
        val bottom = top + h
        rect.set(left, top, right, bottom)
    }

    fun setScale(scale: Float) {
        rect.left *= scale
        rect.right *= scale
        rect.top *= scale
        rect.bottom *= scale
    }

    override fun draw(canvas: Canvas) {
        for (i in 0..LAST_STAR_INDEX) {
            invalidate()
            canvas.drawRect(rect, paint)
            reset()
        }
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
        rect.set(0f, 0f, height, height)
        paint.color = Color.WHITE
        // The blur radius is half the square's side. The color filter is cleared and full alpha
        // restored, so setColorFilter and setAlpha only hold until the first star is painted.
        paint.maskFilter = BlurMaskFilter(height / 2, BlurMaskFilter.Blur.NORMAL)
        paint.colorFilter = null
        paint.alpha = 255
    }

    init {
        reset()
    }

    private fun invalidate() {
        // Scaling the origin-anchored square keeps its corner at 0,0, so setCenter then centers it
        // exactly. For example, height 10 and scale 0.5 give 0..5, and center 40,20 gives
        // 37.5..42.5 by 17.5..22.5.
        setScale(rand.nextInt(100) / 100f)
        setCenter(rand.nextInt(w), rand.nextInt(h))
        if (paint.alpha != 0) {
            setAlpha((rand.nextInt(100) / 100f).toAlpha())
        }
    }

    companion object {
        private const val LAST_STAR_INDEX = 24
        private val rand = Random()
    }
}
