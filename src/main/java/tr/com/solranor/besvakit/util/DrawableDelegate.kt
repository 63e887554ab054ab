/*
 * Contract for shapes drawn on a canvas at a movable center with a settable color.
 */
package tr.com.solranor.besvakit.util

import android.graphics.Canvas

interface DrawableDelegate {
    fun draw(canvas: Canvas)
    fun setCenter(x: Float, y: Float)
    fun setColor(color: Int)
}
