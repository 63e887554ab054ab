package tr.com.solranor.besvakit.util

import android.graphics.Color

/**
 * Interpolates each ARGB channel on its own, with the same formula as DoubleEvaluator.
 */
class ColorEvaluator : Evaluable<Int> {
    override fun evaluateLinearlyTo(self: Int, other: Int, factor: Double): Int {
        return Color.argb(
                channel(Color.alpha(self), Color.alpha(other), factor),
                channel(Color.red(self), Color.red(other), factor),
                channel(Color.green(self), Color.green(other), factor),
                channel(Color.blue(self), Color.blue(other), factor))
    }

    private fun channel(self: Int, other: Int, factor: Double): Int = (self + ((other - self) * factor)).toInt()
}
