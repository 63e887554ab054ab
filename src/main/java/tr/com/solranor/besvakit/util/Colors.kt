/*
 * Picks a color for a point of the day from key colors placed symmetrically about 0.5: dark blue
 * at 0 and 1, blue, pink and orange between 0.21 and 0.26 and again between 0.74 and 0.79, and
 * yellow at 0.5. The private constructor leaves the shared default as the only instance.
 */
package tr.com.solranor.besvakit.util

class Colors private constructor() {

    companion object {
        private val BLUE      = 0xFF1A76D9.toColor()
        private val DARK_BLUE = 0xFF1F4D85.toColor()
        private val ORANGE    = 0xFFFF8000.toColor()
        private val YELLOW    = 0xFFFFAB00.toColor()
        private val PINK      = 0xFFFF0029.toColor()

        private val default_ = Colors()
        val default: Colors
            get() = default_
    }

    private val keyColors = Evaluation(ColorEvaluator(), mapOf(
        0.0  to DARK_BLUE,
        0.21 to BLUE,
        0.24 to PINK,
        0.26 to ORANGE,
        0.5  to YELLOW,
        0.74 to ORANGE,
        0.76 to PINK,
        0.79 to BLUE,
        1.0  to DARK_BLUE
    ))

    fun keyColorForProgress(point: Double): Int =
        keyColors.interpolatedValueForPoint(point)
}
