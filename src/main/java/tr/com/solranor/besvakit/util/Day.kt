package tr.com.solranor.besvakit.util

import android.content.Context
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.fs.mvvm.util.EMPTY
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.TimeForDayEntity

class Day(val entity: TimeEntity) {

    companion object {

        /**
         * Returns the day progress value for the given time zone.
         *
         * If you are progressing from 0 (12:00 AM) to 1 (the end of the day) then the returned value
         * is point value which indicates the progress of day.
         *
         * The returned value is 0 at 00:00:00 and grows toward 1 as the day passes.
         *
         * @param timeZone the time zone which the progress will follow
         * @return the value which the progress of the day can be represented with
         */
        fun dayProgress(timeZone: TimeZone): Double {
            // Keys are second offsets from now, so evaluating at 0.0 places the current moment
            // between last midnight (0) and the next (1); at 06:00 the keys are -21600 and 64800.
            val dayInSecs = TimeUnit.DAYS.toSeconds(1L)
            val today = Calendar.getInstance(timeZone).toSecs()
            val hours = mapOf<Long, Double>(
                0 - today to 0.0,
                dayInSecs - today to 1.0
            )
            // Keys sorted ascending and converted to interpolation points
            val points = LinkedHashMap<Double, Double>()
            hours.keys.sorted().forEach { points[it.toDouble()] = hours[it]!! }
            return Evaluation(evaluator, points).interpolatedValueForPoint(0.0)
        }

        // A single evaluator instance is shared so that it isn't created on every dayProgress call
        private val evaluator = DoubleEvaluator()

        /**
         * Indices into times; the entity must supply at least three days or these getters throw.
         */
        private const val YESTERDAY = 0
        private const val TODAY     = 1
        private const val TOMORROW  = 2

        /**
         * Indices into each day's hours and into stringRes, so both must follow this order.
         */
        const val FAJR     = 0
        const val SUNRISE  = 1
        const val DHUHR    = 2
        const val ASR      = 3
        const val MAGRIB   = 4
        const val ISHA     = 5

        // The string resources for prayer times
        private val stringRes = intArrayOf(
            R.string.title_fajr,
            R.string.title_sunrise,
            R.string.title_dhuhr,
            R.string.title_asr,
            R.string.title_magrib,
            R.string.title_isha
        )
    }

    private val dayInSecs = TimeUnit.DAYS.toSeconds(1L)

    private val times: List<TimeForDayEntity> = entity.toTimeForDayEntityArrayList()

    private val timeZone: TimeZone = entity.timeZoneId.toTimeZone()

    val yesterday: List<Long>
        get() = times[YESTERDAY].hours.map(String::toSecs)

    val today: List<Long>
        get() = times[TODAY].hours.map(String::toSecs)

    val tomorrow: List<Long>
        get() = times[TOMORROW].hours.map(String::toSecs)

    /**
     * Current time of day in seconds in the entity's time zone, read anew on each access.
     */
    val todayHour: Long
        get() = Calendar.getInstance(timeZone).toSecs()

    /**
     * Index of the last of today's times already reached, assuming ascending times; before fajr
     * none is, so it yields ISHA.
     */
    fun dayPrayerTimeIndex(): Int {
        var reached = -1
        today.forEachIndexed { i, hour -> if (todayHour >= hour) reached = i }
        return if (reached == -1) stringRes.size - 1 else reached
    }

    fun dayPrayerTimeName(context: Context): String {
        return context.getString(stringRes[dayPrayerTimeIndex()]) ?: String.EMPTY
    }

    /**
     * Returns the progress of the day at [point], with sunrise at 0.22 and magrib at 0.78,
     * wrapped into the range from 0 to 1.
     * @param point
     * @return the value which the progress of the day can be represented with
     */
    fun dayProgress(point: Double): Double {
        // Yesterday's magrib and tomorrow's sunrise are today's times shifted by a day. With
        // sunrise 06:00, magrib 18:00 and now 12:00, keys are -64800, -21600, 21600, 64800, and 0
        // lies midway between sunrise and magrib.
        val hours = mapOf<Long, Double>(
            (today[MAGRIB] - todayHour) - dayInSecs to -0.22,
            today[SUNRISE] - todayHour to 0.22,
            today[MAGRIB] - todayHour to 0.78,
            (today[SUNRISE] - todayHour) + dayInSecs to 1.22
        )
        // Keys sorted ascending and converted to interpolation points
        val points = LinkedHashMap<Double, Double>()
        hours.keys.sorted().forEach { points[it.toDouble()] = hours[it]!! }
        return Evaluation(evaluator, points).interpolatedValueForPoint(point)
            .let {
                // Folds the -0.22 to 1.22 span back into 0 to 1, so 1.1 becomes 0.1 and -0.1
                // becomes 0.9.
                when {
                    it >= 1 -> it - 1
                    it < 0 -> it + 1
                    else -> it
                }
            }
    }

}
