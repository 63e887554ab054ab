/*
 * Contract for the city-times fragment, letting its view model request setUp.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface TimeForCityFragmentView : ViewType {
    fun setUp()
}
