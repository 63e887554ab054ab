package tr.com.solranor.besvakit.model.analytics

/**
 * Action is cityChange, label is the target city, and category is navigation.
 */
class LogNavigationEvent private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    companion object {

        /**
         * Event for city change action.
         *
         * @param city city that is being navigating to
         */
        fun logForCityChange(city: String) = LogNavigationEvent(NavigationType.CITY_CHANGE, city, LogEventActions.VALUE_NAVIGATION)

    }

}
