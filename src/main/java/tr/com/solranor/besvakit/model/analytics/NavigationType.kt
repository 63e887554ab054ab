/*
 * Action string used by LogNavigationEvent when the user switches city.
 */
package tr.com.solranor.besvakit.model.analytics

class NavigationType private constructor() {

    companion object {
        const val CITY_CHANGE = "cityChange"
    }

}
