/*
 * Fills a shape parsed from PATH_DATA, scaled around a pivot given through the DrawableDelegate
 * calls. setCenter parses the path again and scales it by the fixed factor about (x, y). draw()
 * paints whatever path the last setCenter left, and setColor changes the fill.
 */
package tr.com.solranor.besvakit.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.support.v4.graphics.PathParser

class NavigationDrawable(private val scale: Float) : Drawable(), DrawableDelegate {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()

    private var path: Path = PathParser.createPathFromPathData(PATH_DATA)

    init {
        paint.style = Paint.Style.FILL
    }

    override fun setCenter(x: Float, y: Float) {
        // Starts from a fresh parse so that scaling never compounds across calls.
        clear()
        // The pivot (x, y) stays in place: with scale 2 and pivot (10, 10), the path point (15,
        // 10) moves to (20, 10).
        matrix.setScale(scale, scale, x, y)
        path.transform(matrix)
    }

    override fun setColor(color: Int) {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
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

    private fun clear() {
        path = PathParser.createPathFromPathData(PATH_DATA)
    }

    companion object {

        private const val PATH_DATA = "M51.353,0.914c-0.295-0.305-0.75-0.39-1.135-0.213L0.583,23.481c-0.399,0.184-0.632,0.605-0.574,1.041" +
                "s0.393,0.782,0.826,0.854l22.263,3.731l2.545,21.038c0.054,0.438,0.389,0.791,0.824,0.865c0.057,0.01,0.113,0.015,0.169,0.015" +
                "c0.375,0,0.726-0.211,0.896-0.556l24-48.415C51.72,1.675,51.648,1.218,51.353,0.914z"

    }
}
