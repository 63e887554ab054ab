/*
 * Linear interpolation: factor 0 gives self, 1 gives other, 0.5 the midpoint.
 */
package tr.com.solranor.besvakit.util

class DoubleEvaluator : Evaluable<Double> {
    override fun evaluateLinearlyTo(self: Double, other: Double, factor: Double): Double {
        return self + ((other - self) * factor)
    }
}
