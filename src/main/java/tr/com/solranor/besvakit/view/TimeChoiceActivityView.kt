/*
 * Contract the time-choice activity offers its view model: one setUp step.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface TimeChoiceActivityView : ViewType {
    fun setUp()
}
