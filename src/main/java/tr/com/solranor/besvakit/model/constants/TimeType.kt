/*
 * Gives two numberings of the six daily times: zero-based INDEX values that match the positions in
 * Constants.kt, and one-based TYPE codes.
 */
package tr.com.solranor.besvakit.model.constants

class TimeType private constructor() {
    companion object {

        const val FAJR_INDEX = 0
        const val SUNRISE_INDEX = 1
        const val DHUHR_INDEX = 2
        const val ASR_INDEX = 3
        const val MAGRIB_INDEX = 4
        const val ISHA_INDEX = 5

        /**
         * Each TYPE code equals its INDEX plus one, for example TYPE_ASR 4 for ASR_INDEX 3; -1
         * means no time.
         */
        const val TYPE_NONE = -1
        const val TYPE_FAJR = 1
        const val TYPE_SUNRISE = 2
        const val TYPE_DHUHR = 3
        const val TYPE_ASR = 4
        const val TYPE_MAGRIB = 5
        const val TYPE_ISHA = 6
    }
}
