package tr.com.solranor.besvakit.model.analytics

/**
 * Action names for logging info to an analytics provider
 */
class LogEventActions private constructor() {
    /**
     * These become the Google Analytics category, because CustomEvent maps eventName to category.
     */
    companion object {

        const val VALUE_NAVIGATION = "navigation"
        const val VALUE_SETTING = "settingAction"
        const val VALUE_CITY_LIST = "cityList"
        const val VALUE_SEARCH = "search"
        const val VALUE_SET_SOUND = "setSound"
        const val VALUE_SET_TIME = "setTime"

    }
}
