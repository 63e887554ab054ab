/*
 * Builds city-list events: the action is move or remove, the label is the city name and the
 * category is cityList. The private constructor leaves these two factories as the only way to
 * create one.
 */
package tr.com.solranor.besvakit.model.analytics

class LogCityList private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    companion object {

        fun logForMove(cityName: String): LogCityList {
            return LogCityList(CityListType.MOVE, cityName, LogEventActions.VALUE_CITY_LIST)
        }

        fun logForRemove(cityName: String): LogCityList {
            return LogCityList(CityListType.REMOVE, cityName, LogEventActions.VALUE_CITY_LIST)
        }

    }

}
