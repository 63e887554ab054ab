/*
 * Integer codes that separate time settings (1) from sound settings (2); the private constructor
 * stops instantiation.
 */
package tr.com.solranor.besvakit.model.constants

class SettingType private constructor() {
    companion object {
        const val TYPE_TIME = 1
        const val TYPE_SOUND = 2
    }
}
