/*
 * Contract for the city search screen: setup and returning a result, with optional data.
 */
package tr.com.solranor.besvakit.view

import android.content.Intent
import org.fs.mvvm.model.ViewType

interface SearchCitiesActivityView: ViewType {

    fun setUp()

    fun result(resultCode: Int, data: Intent? = null)

}
