package tr.com.solranor.besvakit.util

/**
 * Interface for all classes that define how to perform linear interpolation between two values of the same type
 */
interface Evaluable<T> {
    /**
     * Evaluation only passes a factor strictly between 0 and 1.
     */
    fun evaluateLinearlyTo(self: T, other: T, factor: Double): T
}
