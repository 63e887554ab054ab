/*
 * Lets TimeContainerLayout receive field injection through a ForView-scoped subcomponent, whose
 * builder takes the layout instance before building the injector.
 */
package tr.com.solranor.besvakit.common.component.view

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForView
import tr.com.solranor.besvakit.widget.TimeContainerLayout

@Subcomponent
@ForView
interface TimeContainerLayoutComponent : AndroidInjector<TimeContainerLayout> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TimeContainerLayout>()
}
