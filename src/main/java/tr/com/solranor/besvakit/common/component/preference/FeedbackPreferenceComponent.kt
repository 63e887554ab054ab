package tr.com.solranor.besvakit.common.component.preference

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForPreference
import tr.com.solranor.besvakit.widget.AbstractPreference

/**
 * Members injector typed to AbstractPreference, scoped ForPreference and declared as a
 * subcomponent in AppModule.
 */
@Subcomponent
@ForPreference
interface FeedbackPreferenceComponent : AndroidInjector<AbstractPreference> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AbstractPreference>()
}
