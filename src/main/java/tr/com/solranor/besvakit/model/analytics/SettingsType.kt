/*
 * The only action value, click, shared by every LogSettingEvent factory.
 */
package tr.com.solranor.besvakit.model.analytics

class SettingsType private constructor() {

    companion object {
        const val CLICK = "click"
    }

}
