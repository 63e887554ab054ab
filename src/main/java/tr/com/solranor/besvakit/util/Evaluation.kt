package tr.com.solranor.besvakit.util

/**
 * <T> A value interpolation
 *
 * @param evaluable    An instance that conforms to the [Evaluable] interface
 * @param dictionary   A dictionary mapping a point in the function to a desired value.
 *
 *
 * The passed in [Evaluable] determines how to interpolate between points and the dictionary specifies the function domain and range.
 */
class Evaluation<T>(private val evaluable: Evaluable<T>, dictionary: Map<Double, T>) {
    /**
     * Keys and values are read in map iteration order, so points must be ascending. An empty map
     * makes first() throw NoSuchElementException.
     */
    private val values: List<T> = dictionary.values.toList()
    private val points: List<Double> = dictionary.keys.toList()

    fun interpolatedValueForPoint(point: Double): T {
        // Points outside the key range clamp to the first or last value.
        if (point <= points.first()) {
            return values.first()
        }
        if (point >= points.last()) {
            return values.last()
        }

        var start = points.first()
        var startIndex = 0
        // Finds the last key that is at or below point. Because point is below the last key,
        // startIndex + 1 always exists.
        for ((index, current) in points.withIndex()) {
            if (current > point) {
                break
            }
            start = current
            startIndex = index
        }

        if (start == point) {
            return values[startIndex]
        }

        // Example: keys 0.25→1 and 0.5→0.85 at point 0.375 give factor 0.5 and value 0.925.
        val factor = (point - start) / (points[startIndex + 1] - start)
        return evaluable.evaluateLinearlyTo(values[startIndex], values[startIndex + 1], factor)
    }
}
