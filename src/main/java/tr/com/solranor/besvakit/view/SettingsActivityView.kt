/*
 * Contract for the settings screen, which needs only a setup step.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface SettingsActivityView: ViewType {

    fun setUp()

}
