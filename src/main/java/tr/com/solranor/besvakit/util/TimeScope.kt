/*
 * Measures a date against a fixed span in epoch milliseconds; isBetween excludes both ends.
 */
package tr.com.solranor.besvakit.util

import java.util.Date

class TimeScope(private val begin: Date, private val end: Date) {

    fun isBetween(current: Date): Boolean {
        return begin.time < current.time && current.time < end.time
    }

    fun percentage(current: Date): Float {
        // With begin 1000, end 3000 and current 1500 this gives 0.25. Dates outside the span give
        // values below 0 or above 1.
        return (current.time - begin.time).toFloat() / (end.time - begin.time)
    }

    fun dy(): Long {
        return end.time - begin.time
    }

    override fun toString(): String {
        return "begin: ${begin.time} end: ${end.time}"
    }

}
