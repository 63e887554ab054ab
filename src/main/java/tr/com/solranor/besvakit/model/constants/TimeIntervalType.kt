/*
 * Interval choices in minutes: 0 to 45 are literal counts, while the negative values mark "none"
 * and "also on time".
 */
package tr.com.solranor.besvakit.model.constants

class TimeIntervalType private constructor() {
    companion object {
        /**
         * Negative markers can never collide with a real minute count.
         */
        const val VALUE_NONE = -1
        const val VALUE_ALSO_ON_TIME = -2
        const val VALUE_0 = 0
        const val VALUE_5 = 5
        const val VALUE_10 = 10
        const val VALUE_15 = 15
        const val VALUE_30 = 30
        const val VALUE_45 = 45
    }
}
