/*
 * Builds click events from the settings screen: the action is click, the label is feedback, web or
 * rateApp, and the category is settingAction, all passed on through the CustomEvent mapping.
 */
package tr.com.solranor.besvakit.model.analytics

class LogSettingEvent private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    companion object {

        fun logForFeedback() = LogSettingEvent(SettingsType.CLICK, SettingsLabel.FEEDBACK, LogEventActions.VALUE_SETTING)

        fun logForWeb() = LogSettingEvent(SettingsType.CLICK, SettingsLabel.WEB, LogEventActions.VALUE_SETTING)

        fun logForRateApp() = LogSettingEvent(SettingsType.CLICK, SettingsLabel.RATE_APP, LogEventActions.VALUE_SETTING)

    }

}
