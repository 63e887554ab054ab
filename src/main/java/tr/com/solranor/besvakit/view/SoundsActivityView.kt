/*
 * Contract for the sounds screen, which needs only a setup step.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface SoundsActivityView: ViewType {

    fun setUp()

}
