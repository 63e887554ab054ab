/*
 * Builds events recording which notification sound the user picked. Each factory uses one
 * NotificationSoundNames value as the action, an empty label and the setSound category, so
 * GoogleAnalyticsDataSender sends, for example, action "Ney 2" with category "setSound". The
 * private constructor makes these seven factories the only way to create one. Adding a sound needs
 * a new constant in NotificationSoundNames and a matching factory here.
 */
package tr.com.solranor.besvakit.model.analytics

import org.fs.mvvm.util.EMPTY

class LogNotificationSoundEvent private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    companion object {
        fun logForNey(): LogNotificationSoundEvent {
            // The label stays empty because the sound name is already the action.
            return LogNotificationSoundEvent(NotificationSoundNames.NEY, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForNey2(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.NEY_2, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForQanun(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.QANUN, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForHayyaAlasSalah(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.HAYYA_ALAS_SALAH, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForHayyaAlasSalah2(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.HAYYA_ALAS_SALAH_2, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForAllahuAkbar(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.ALLAHU_AKBAR, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }

        fun logForAllahuAkbar2(): LogNotificationSoundEvent {
            return LogNotificationSoundEvent(NotificationSoundNames.ALLAHU_AKBAR_2, String.EMPTY, LogEventActions.VALUE_SET_SOUND)
        }
    }
}
