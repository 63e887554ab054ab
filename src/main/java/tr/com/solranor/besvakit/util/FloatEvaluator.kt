/*
 * Float linear interpolation; the Double factor is narrowed to Float before use.
 */
package tr.com.solranor.besvakit.util

class FloatEvaluator : Evaluable<Float> {
    override fun evaluateLinearlyTo(self: Float, other: Float, factor: Double): Float {
        return self + ((other - self) * factor.toFloat())
    }
}
