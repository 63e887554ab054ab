/*
 * Contract the main screen implements for its view model: setup, runtime permission requests and
 * checks, and starting a service.
 */
package tr.com.solranor.besvakit.view

import android.content.ComponentName
import android.content.Intent
import org.fs.mvvm.model.ViewType

interface MainActivityView: ViewType {

    fun setUp()

    fun requestPermissionsAsync(permission: String)

    fun checkIfPermissionAlreadyGranted(permission: String): Boolean

    fun startService(intent: Intent?): ComponentName

}
