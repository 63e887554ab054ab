/*
 * Prayer-time keys sent as the action by each LogNotificationTimeEvent factory.
 */
package tr.com.solranor.besvakit.model.analytics

class NotificationTimeNames private constructor() {

    companion object {
        const val SUNRISE = "sunrise"
        const val FAJR = "fajr"
        const val DHUHR = "dhuhr"
        const val ASR = "asr"
        const val MAGRIB = "magrib"
        const val ISHA = "isha"
    }

}
