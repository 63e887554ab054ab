/*
 * Declares the call the calculation methods activity exposes through its view contract.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface CalculationMethodsActivityView : ViewType {

    fun setUp()
}
