/*
 * Screen-name strings: fixed names for two screens, and slash paths built from an argument for the
 * rest, so mainForCity("Ankara") gives "main/Ankara".
 */
package tr.com.solranor.besvakit.model.analytics

import org.fs.mvvm.util.EMPTY

class ScreenViews private constructor() {

    companion object {

        const val CITY_LIST = "cityList"
        const val NOTIFICATION_SOUND = "notificationSound"

        fun notificationTimeForPrayer(prayer: String) = "notificationTime/$prayer"

        fun settingsForCity(city: String = String.EMPTY) = "settings/$city"

        fun mainForCity(city: String) = "main/$city"

    }

}
