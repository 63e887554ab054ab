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

    fun setCenter(x: Int, y: Int) {
        // Offset adds to the current path. The shape starts at the origin, so (x, y) becomes the
        // top-left of its 30x36 box scaled. The offset only lasts until draw resets the path.
        path.offset(x.toFloat(), y.toFloat())
    }

    override fun draw(canvas: Canvas?) {
        canvas?.drawPath(path, paint)

        // Restores the unshifted path, so setCenter must be called again before every draw.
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
        // The outline is authored in a 30x36 box. X coordinates scale to 5/6 of height in width,
        // and y coordinates scale to height. For example, height 72 gives ratios 2 and 2, so the
        // moon is 60 wide and 72 tall.
        val heightRatio = (height * 5 / 6) / WIDTH_RATIO
        val widthRatio = height / HEIGHT_RATIO
        path.moveTo(13.73f * heightRatio, 0f)
        path.cubicTo(22.88f * heightRatio, 0.97f * widthRatio, 30 * heightRatio, 8.63f * widthRatio, 30 * heightRatio, 17.95f * widthRatio)
        path.cubicTo(30 * heightRatio, 27.92f * widthRatio, 21.84f * heightRatio, 36 * widthRatio, 11.77f * heightRatio, 36 * widthRatio)
        path.cubicTo(7.28f * heightRatio, 36 * widthRatio, 3.18f * heightRatio, 34.39f * widthRatio, 0f, 31.73f * widthRatio)
        path.cubicTo(0.64f * heightRatio, 31.8f * widthRatio, 1.3f * heightRatio, 31.83f * widthRatio, 1.96f * heightRatio, 31.83f * widthRatio)
        path.cubicTo(12.02f * heightRatio, 31.83f * widthRatio, 20.18f * heightRatio, 23.75f * widthRatio, 20.18f * heightRatio, 13.78f * widthRatio)
        path.cubicTo(20.18f * heightRatio, 8.26f * widthRatio, 17.68f * heightRatio, 3.31f * widthRatio, 13.73f * heightRatio, 0f)
        path.close()

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Soft 4px blur on the edge of the white fill.
        paint.maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
    }

    companion object {
        private val WIDTH_RATIO = 30f
        private val HEIGHT_RATIO = 36f
    }
}
