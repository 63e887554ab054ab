/*
 * Lets TitlePreferenceCategory receive field injection through a ForPreference-scoped
 * subcomponent, whose builder takes the category instance and then builds the injector.
 */
package tr.com.solranor.besvakit.common.component.preference

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForPreference
import tr.com.solranor.besvakit.widget.TitlePreferenceCategory

@Subcomponent
@ForPreference
interface TitlePreferenceComponent : AndroidInjector<TitlePreferenceCategory> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TitlePreferenceCategory>()
}
