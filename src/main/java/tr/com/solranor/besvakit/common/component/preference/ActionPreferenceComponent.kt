/*
 * Lets ActionPreference receive field injection through a ForPreference-scoped subcomponent, whose
 * builder takes the preference instance before building the injector.
 */
package tr.com.solranor.besvakit.common.component.preference

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForPreference
import tr.com.solranor.besvakit.widget.ActionPreference

@Subcomponent
@ForPreference
interface ActionPreferenceComponent : AndroidInjector<ActionPreference> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ActionPreference>()
}
