/*
 * Zero-based slot positions for the six daily times, from FAJR at 0 to ISHA at 5, with -1 as the
 * unset default.
 */
package tr.com.solranor.besvakit.model.constants

const val DEFAULT_POSITION = -1

const val FAJR_POSITION = 0
const val SUNRISE_POSITION = 1
const val DHUHR_POSITION = 2
const val ASR_POSITION = 3
const val MAGRIB_POSITION = 4
const val ISHA_POSITION = 5
