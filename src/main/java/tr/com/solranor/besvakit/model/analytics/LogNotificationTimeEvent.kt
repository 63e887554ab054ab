/*
 * Builds events recording when the user wants to be notified for a prayer time. Each factory uses
 * the prayer's NotificationTimeNames value as the action and setTime as the category. The label is
 * the text that asString makes from the chosen offset, and calling a factory without an argument
 * logs NONE.
 */
package tr.com.solranor.besvakit.model.analytics

class LogNotificationTimeEvent private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    /**
     * Runtime-retained marker for Int parameters that are meant to hold NotificationTimeSelection
     * values.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SelectionType

    companion object {

        fun logForSunrise(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.SUNRISE, asString(selected), LogEventActions.VALUE_SET_TIME)
        fun logForFajr(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.FAJR, asString(selected), LogEventActions.VALUE_SET_TIME)
        fun logForDhuhr(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.DHUHR, asString(selected), LogEventActions.VALUE_SET_TIME)
        fun logForAsr(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.ASR, asString(selected), LogEventActions.VALUE_SET_TIME)
        fun logForMagrib(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.MAGRIB, asString(selected), LogEventActions.VALUE_SET_TIME)
        fun logForIsha(@SelectionType selected: Int = NotificationTimeSelection.NONE) = LogNotificationTimeEvent(NotificationTimeNames.ISHA, asString(selected), LogEventActions.VALUE_SET_TIME)

        /**
         * NONE (-1) gives "No notification" and ON_TIME (0) gives "On time". Any other number is
         * read as minutes, so MINS_15 gives "15 minutes before".
         */
        private fun asString(@SelectionType selected: Int): String = when (selected) {
            NotificationTimeSelection.NONE -> "No notification"
            NotificationTimeSelection.ON_TIME -> "On time"
            else -> "$selected minutes before"
        }
    }
}
