/*
 * Compares a moment with a fast's fajr and magrib times: the imsak and iftar checks need an exact
 * millisecond match, and isAfterIftarTime turns true only more than one minute past magrib.
 * distance wraps the absolute gap in a Date.
 */
package tr.com.solranor.besvakit.util

import java.util.Date
import java.util.concurrent.TimeUnit

class FastTimeScope(val fajr: Date, val magrib: Date) {
    fun isAfterIftarTime(current: Date): Boolean {
        return current.time - TimeUnit.MINUTES.toMillis(1) > magrib.time
    }

    fun isBeforeIftarTime(current: Date): Boolean {
        return current.time < magrib.time
    }

    fun isImsakTime(current: Date): Boolean {
        return current.time == fajr.time
    }

    fun isIftarTime(current: Date): Boolean {
        return current.time == magrib.time
    }

    fun distance(lhs: Date, rhs: Date): Date  {
        return Date(Math.abs(lhs.time - rhs.time))
    }
}
