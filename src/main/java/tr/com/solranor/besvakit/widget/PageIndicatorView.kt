/*
 * Custom View that draws a page indicator from three inputs, each set through a setter that
 * redraws. One circle drawable and one arrow drawable are reused for every position, recoloured
 * and moved before each draw.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import tr.com.solranor.besvakit.util.CircleDrawable
import tr.com.solranor.besvakit.util.NavigationDrawable
import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toDensityForKind

/**
 * One dot per city page in a centred row, the selected page's dot in the dark colour. When the
 * first page is the city found by location, its dot is a location arrow.
 */
class PageIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        definedStyle: Int = 0
) : View(context, attrs, definedStyle) {

    private val dotSize = DOT_SIZE.toDensityForKind(resources.displayMetrics)
    private val dotSpacing = DOT_SPACING.toDensityForKind(resources.displayMetrics)
    /**
     * onDraw treats the scaled arrow as ARROW_PATH_SIZE * arrowScale across, which equals
     * ARROW_SIZE after conversion.
     */
    private val arrowScale = ARROW_SIZE.toDensityForKind(resources.displayMetrics) / ARROW_PATH_SIZE

    private val dot = CircleDrawable(dotSize, 0f)
    private val arrow = NavigationDrawable(arrowScale).apply { setCenter(0f, 0f) }

    private var selectedPage = 0
    private var itemSize = 0
    private var selectedByGeoLocation = false

    fun setSelectedPage(selectedPage: Int) {
        this.selectedPage = selectedPage
        invalidate()
    }

    fun setItemSize(itemSize: Int) {
        this.itemSize = itemSize
        invalidate()
    }

    fun setSelectedByGeoLocation(selectedByGeoLocation: Boolean) {
        this.selectedByGeoLocation = selectedByGeoLocation
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the row, whose span from the first dot to the last is dotSpacing * (itemSize -
        // 1). With width 200, dotSpacing 32 and 3 items, startX is 68 and the dots sit at 68, 100
        // and 132; with 0 items nothing is drawn.
        val startX = (width - dotSpacing * (itemSize - 1)) / 2f
        val cy = height / 2f
        for (page in 0 until itemSize) {
            val cx = startX + page * dotSpacing
            // A selectedPage outside 0 until itemSize leaves every dot in the default colour.
            val color = if (page == selectedPage) COLOR_SELECTED else COLOR_DEFAULT
            if (page == 0 && selectedByGeoLocation) {
                // The arrow's outline starts at the origin, so the canvas is moved to its place.
                val half = ARROW_PATH_SIZE * arrowScale / 2
                // save and restore confine the translation to the arrow, so later dots keep their
                // own coordinates.
                canvas.save()
                canvas.translate(cx - half, cy - half)
                arrow.setColor(color)
                arrow.draw(canvas)
                canvas.restore()
            } else {
                dot.setCenter(cx, cy)
                dot.setColor(color)
                dot.draw(canvas)
            }
        }
    }

    companion object {
        private const val DOT_SIZE = 8f
        private const val DOT_SPACING = 16f
        private const val ARROW_SIZE = 12f
        private const val ARROW_PATH_SIZE = 52f
        private val COLOR_SELECTED = 0xFF333333.toColor()
        private val COLOR_DEFAULT = 0xFFBDBDBD.toColor()
    }
}
