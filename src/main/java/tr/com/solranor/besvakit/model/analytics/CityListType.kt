/*
 * Action strings for city-list events: a city was moved or removed.
 */
package tr.com.solranor.besvakit.model.analytics

class CityListType private constructor() {

    companion object {
        const val MOVE = "move"
        const val REMOVE = "remove"
    }

}
