/*
 * Draws a filled crescent whose outline is rebuilt at the origin, in pixels scaled from an 18 dp
 * height. Callers position it with setCenter, which rebuilds the path and then shifts it. draw
 * paints the path and rebuilds it again, so a crescent drawn without a fresh setCenter sits at its
 * default corner.
 */
package tr.com.solranor.besvakit.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

class SmallMoon(val context: Context) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val path: Path = Path()
    /**
     * Crescent height in pixels, fixed at construction from the screen density; every path
     * coordinate derives from it.
     */
    private val height: Float

    fun setCenter(cx: Float, cy: Float) {
        clear()
        // The path is rebuilt at the origin first, so offsets never accumulate across calls. Each
        // axis shifts by half the crescent's size: five twelfths of the height across, half down.
        path.offset(cx - height * 5 / 12, cy - height / 2)
    }

    fun setCenter(cx: Int, cy: Int) {
        this.setCenter(cx.toFloat(), cy.toFloat())
    }

    /**
     * Resetting after painting means a position set by setCenter lasts for one draw only; a null
     * canvas leaves the path untouched.
     */
    override fun draw(canvas: Canvas?) {
        canvas?.let {
            it.drawPath(path, paint)
            clear()
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    // Rebuilds the crescent outline at the origin, scaled from 30x36 design units.
    private fun clear() {
        path.reset()
        val originWidth = height * 5 / 6
        val originHeight = height
        // Width and height units come out equal: originWidth/30 is height*5/6/30, which is
        // height/36. At 2x density the height is 36 px, so one design unit is 1 px and the
        // crescent spans 30 by 36 px.
        val h = originHeight / HEIGHT_RATIO
        val w = originWidth / WIDTH_RATIO
        path.moveTo(w * 13.730f, 0f)
        path.cubicTo(w * 22.880f, h * .97f, w * 30f, h * 8.63f, w * 30f, h * 17.95f)
        path.cubicTo(w * 30f, h * 27.92f, w * 21.840f, h * 36f, w * 11.770f, h * 36f)
        path.cubicTo(w * 7.280f, h * 36f, w * 3.180f, h * 34.39f, 0f, h * 31.73f)
        path.cubicTo(w * .64f, h * 31.80f, w * 1.30f, h * 31.83f, w * 1.96f, h * 31.83f)
        path.cubicTo(w * 12.02f, h * 31.83f, w * 20.18f, h * 23.75f, w * 20.18f, h * 13.78f)
        path.cubicTo(w * 20.18f, h * 8.26f, w * 17.68f, h * 3.31f, w * 13.730f, 0f)
        path.close()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val HEIGHT_RATIO = 36f
        private const val WIDTH_RATIO = 30f
        private const val HEIGHT_DISTANCE = 18f // dp
    }

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = 0xff1975d8.toInt()
        val metrics = context.resources.displayMetrics
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DISTANCE, metrics)
        clear()
    }
}
