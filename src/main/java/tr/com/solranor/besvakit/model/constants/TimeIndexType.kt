package tr.com.solranor.besvakit.model.constants

/**
 * Helps to determine index of FAJR, SUNRISE, DHUHR, ASR, MAGRIB, ISHA
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TimeIndexType
