/*
 * Calls the cities activity exposes through its view contract; result's data defaults to null.
 */
package tr.com.solranor.besvakit.view

import android.content.Intent

import org.fs.mvvm.model.ViewType

interface CitiesActivityView : ViewType {

    fun result(resultCode: Int, data: Intent? = null)

    fun setUp()
}
