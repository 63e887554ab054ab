/*
 * Draws an animated sky onto a TextureView's surface for a progress value in [0, 1]. Keyframe
 * tables read through Evaluation give the background color, the sun scale, the glow alphas and the
 * moon alpha. originInRect places the sun on an elliptical orbit and the moon half an orbit away.
 * The SurfaceTextureListener callbacks store the SurfaceTexture and the size rect that render
 * reads, so render draws nothing before onSurfaceTextureAvailable or after
 * onSurfaceTextureDestroyed. Each frame wraps the texture in a new Surface, locks its canvas,
 * draws back to front and posts.
 */
package tr.com.solranor.besvakit.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.DisplayMetrics
import android.view.Surface
import android.view.TextureView

class DayTextureRenderer(private val displayMetrics: DisplayMetrics) : TextureRenderer, TextureView.SurfaceTextureListener {
    /**
     * Read only by the no-argument render(); the keyframe tables are symmetric around 0.5, so
     * progress 0 and 1 give the same look.
     */
    var progress: Double = 0.0
    private var surfaceTexture: SurfaceTexture? = null

    private val colorEvaluator = ColorEvaluator()
    private val floatEvaluator = FloatEvaluator()

    private val rect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Evaluation reads keyframes in insertion order, which mapOf keeps, so keys must ascend;
     * between keys values are interpolated linearly, e.g. at 0.24 the alpha is halfway from 0.6 to
     * 0, i.e. 0.3.
     */
    private val starAlphas = Evaluation<Float>(floatEvaluator, mapOf(
            0.0 to 1f,
            0.23 to 0.6f,
            0.25 to 0f,
            0.75 to 0f,
            0.77 to 0.6f,
            1.0 to 1f
    ))
    /**
     * Blue turns to orange within 0.01 of progress around sunrise and sunset; at 0.44 the color
     * lies halfway between orange (0.38) and yellow (0.5).
     */
    private val backgroundColors = Evaluation<Int>(colorEvaluator, mapOf(
            0.0 to DARK_BLUE_COLOR,
            0.23 to BLUE_COLOR,
            0.24 to ORANGE_COLOR,
            0.38 to ORANGE_COLOR,
            0.5 to YELLOW_COLOR,
            0.62 to ORANGE_COLOR,
            0.77 to ORANGE_COLOR,
            0.78 to BLUE_COLOR,
            1.0 to DARK_BLUE_COLOR
    ))
    /**
     * The sun shrinks toward midday: at 0.375 it is halfway from 1 to 0.85, i.e. 0.925.
     */
    private val sunScales = Evaluation<Float>(floatEvaluator, mapOf(
            0.0 to 1f,
            0.25 to 1f,
            0.5 to 0.85f,
            0.75 to 1f,
            1.0 to 1f
    ))
    /**
     * The moon is fully hidden from 0.23 to 0.78, roughly while the sun is up.
     */
    private val moonAlphas = Evaluation<Float>(floatEvaluator, mapOf(
            0.0 to 0.8f,
            0.2 to 0.6f,
            0.23 to 0f,
            0.78 to 0f,
            0.80 to 0.6f,
            1.0 to 0.8f
    ))
    /**
     * Pink peaks briefly at 0.22 and 0.78; at 0.27 it is halfway down from 1, i.e. 0.5.
     */
    private val pinkGlowAlphas = Evaluation<Float>(floatEvaluator, mapOf(
            0.0 to 0f,
            0.2 to 0f,

            0.22 to 1f,

            0.32 to 0f,
            0.68 to 0f,

            0.78 to 1f,

            0.80 to 0f,
            1.0 to 0f
    ))
    /**
     * Yellow fades in after the pink peak and stays full from 0.32 to 0.68.
     */
    private val yellowGlowAlphas = Evaluation<Float>(floatEvaluator, mapOf(
            0.0 to 0f,
            0.2 to 0f,
            0.22 to 0f,

            0.32 to 1f,
            0.68 to 1f,

            0.78 to 0f,
            0.80 to 0f,
            1.0 to 0f
    ))
    /**
     * render never applies a scale of 0, so at the ends a glow keeps its last nonzero scale.
     */
    private val outerGradientScales = Evaluation(FloatEvaluator(), mapOf(
            0.0 to 0f,
            0.25 to 16f,
            0.32 to 10f,
            0.5 to 6f,
            0.68 to 10f,
            0.75 to 16f,
            1.0 to 0f
    ))

    private var sun: SunDrawable
    private var moon: MoonDrawable

    private var yellowGlowLayer: RadialGradientDrawable
    private var pinkGlowLayer: RadialGradientDrawable
    private var whiteGlowLayer: RadialGradientDrawable

    private var starLayer: StarDrawable

    init {
        paint.style = Paint.Style.FILL

        // Sizes are scaled through displayMetrics once here, not per frame.
        sun = SunDrawable(SUN_SIZE.toDensityForKind(displayMetrics).toInt())
        moon = MoonDrawable(MOON_SIZE.toDensityForKind(displayMetrics))

        yellowGlowLayer = RadialGradientDrawable(GLOW_SIZE.toDensityForKind(displayMetrics), longArrayOf(0xCCFFD000, 0x00FFD000).map { it.toColor() }.toIntArray())
        pinkGlowLayer = RadialGradientDrawable(GLOW_SIZE.toDensityForKind(displayMetrics), longArrayOf(0xFFFF0029, 0x00FF0029).map { it.toColor() }.toIntArray())
        whiteGlowLayer = RadialGradientDrawable(GLOW_SIZE.toDensityForKind(displayMetrics), longArrayOf(0x48FFFFFF, 0xFFFFFF).map { it.toColor() }.toIntArray())

        starLayer = StarDrawable(4f.toDensityForKind(displayMetrics))
    }

    fun render() {
        render(progress)
    }

    /**
     * Does nothing while no SurfaceTexture is stored; the Surface made here is released in
     * finally, so it never outlives the call.
     */
    override fun render(progress: Double) {
        val surfaceTexture = this.surfaceTexture
        if (surfaceTexture != null) {
            val surface = Surface(surfaceTexture)
            try {
                val canvas = surface.lockCanvas(null)

                val backgroundColor = backgroundColors.interpolatedValueForPoint(progress)
                paint.color = backgroundColor
                // Fills the size last reported by the listener callbacks, not the canvas bounds.
                canvas?.drawRect(rect, paint)

                val sunScale = sunScales.interpolatedValueForPoint(progress)
                sun.setScale(sunScale)
                val sunCenter = originInRect(rect, progress.toFloat(), displayMetrics)
                sun.setCenter(sunCenter.x, sunCenter.y)

                val outerScale = outerGradientScales.interpolatedValueForPoint(progress)
                val yellowGlowAlpha = yellowGlowAlphas.interpolatedValueForPoint(progress)
                // A glow is only moved and rescaled while visible; at alpha 0 it is still drawn,
                // fully transparent, where it last was.
                if (yellowGlowAlpha > 0) {
                    if (outerScale != 0f) {
                        yellowGlowLayer.setScale(outerScale)
                    }
                    yellowGlowLayer.setCenter(sunCenter.x, sunCenter.y)
                }
                yellowGlowLayer.alpha = yellowGlowAlpha.toAlpha()
                yellowGlowLayer.draw(canvas)

                val pinkGlowAlpha = pinkGlowAlphas.interpolatedValueForPoint(progress)
                if (pinkGlowAlpha > 0) {
                    if (outerScale != 0f) {
                        pinkGlowLayer.setScale(outerScale)
                    }
                    pinkGlowLayer.setCenter(sunCenter.x, sunCenter.y)
                }
                pinkGlowLayer.alpha = pinkGlowAlpha.toAlpha()
                pinkGlowLayer.draw(canvas)

                sun.draw(canvas)

                // The moon sits opposite the sun on the orbit, wrapped back into [0, 1)
                var moonCenterProgress = progress + 0.5
                // E.g. progress 0.7 gives 1.2, wrapped to 0.2.
                while (moonCenterProgress >= 1.0) {
                    moonCenterProgress -= 1.0
                }
                val moonCenter = originInRect(rect, moonCenterProgress.toFloat(), displayMetrics)
                // Lifts the moon by 15% of the height (0.3 / 2) and shifts it left by 15 scaled
                // units.
                moonCenter.y -= (rect.height() * 0.3f / 2).toInt()
                moonCenter.x -= 15f.toDensityForKind(displayMetrics).toInt()

                moon.setCenter(moonCenter.x, moonCenter.y)
                val moonAlpha = moonAlphas.interpolatedValueForPoint(progress)
                moon.alpha = moonAlpha.toAlpha()

                // The moon's glow fades with the moon and always uses scale 10.
                whiteGlowLayer.alpha = moonAlpha.toAlpha()
                whiteGlowLayer.setScale(10f)
                whiteGlowLayer.setCenter(moonCenter.x, moonCenter.y)
                whiteGlowLayer.draw(canvas)
                moon.draw(canvas)

                starLayer.w = rect.width()
                starLayer.h = rect.height()

                // Posting only after all layers are drawn shows each frame whole; an
                // IllegalArgumentException from locking or posting drops the frame silently.
                surface.unlockCanvasAndPost(canvas)
            }
            catch(ex: IllegalArgumentException) {}
            finally {
                // A frame that throws still releases its surface, and with it a canvas left locked.
                surface.release()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
        rect.set(0, 0, width, height)
    }

    /**
     * Clearing the field turns later render calls into no-ops; returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        surfaceTexture = surface
        rect.set(0, 0, width, height)
    }

    /**
     * Returns a point on an ellipse centered at the bottom middle of rect, with half the width
     * less a 20-unit margin as horizontal semi-axis and ORBIT_PATH_COEF of the height as vertical
     * semi-axis. Progress 0.25 gives the left end on the bottom edge, 0.5 the top at 0.3 of the
     * height, 0.75 the right end, and 0 a point 0.7 of the height below the bottom edge.
     */
    private fun originInRect(rect: Rect, progress: Float, displayMetrics: DisplayMetrics): Point {
        val radius = rect.width() / 2.0 - 20f.toDensityForKind(displayMetrics)
        val angle = 2 * Math.PI * (progress + 0.25f)
        val verticalOffset = ORBIT_PATH_COEF * rect.height()
        var offset = Point(rect.centerX(), 0)
        val diff = Point(0, 0)

        val sin = Math.sin(angle)
        val cos = Math.cos(angle)
        // Distance from the center to the point on an ellipse at the given angle
        val distance = radius * verticalOffset / Math.sqrt(
                Math.pow(radius * sin, 2.0) +
                        Math.pow(verticalOffset * cos, 2.0)
        )

        diff.x = (distance * cos).toInt()
        // Negated because the orbit is built with y pointing up and flipped at the end.
        diff.y = -(distance * sin).toInt()

        offset = offset.add(diff)

        // Converts to canvas coordinates, where y grows downward; at progress 0, offset.y = -0.7h
        // becomes 1.7h.
        offset.y = rect.height() - offset.y

        return offset
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

    }

    companion object {
        private val BLUE_COLOR = 0xFF0054B3.toColor()
        private val DARK_BLUE_COLOR = 0xFF001229.toColor()
        private val ORANGE_COLOR = 0xFFFF8000.toColor()
        private val YELLOW_COLOR = 0xFFFFAB00.toColor()

        private const val SUN_SIZE = 96f
        private const val MOON_SIZE = 50f
        private const val GLOW_SIZE = 50f

        /**
         * Vertical semi-axis of the orbit as a fraction of the surface height.
         */
        private const val ORBIT_PATH_COEF = 0.7f
    }
}
