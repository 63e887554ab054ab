/*
 * Labels that tell which settings entry was clicked in LogSettingEvent.
 */
package tr.com.solranor.besvakit.model.analytics

class SettingsLabel private constructor() {

    companion object {
        const val FEEDBACK = "feedback"
        const val RATE_APP = "rateApp"
        const val WEB = "web"
    }

}
