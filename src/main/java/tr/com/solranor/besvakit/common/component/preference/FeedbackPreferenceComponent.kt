package tr.com.solranor.besvakit.common.component.preference

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForPreference
import tr.com.solranor.besvakit.widget.FeedbackPreference

/**
 * Members injector for FeedbackPreference, scoped ForPreference and declared as a subcomponent
 * in AppModule.
 */
@Subcomponent
@ForPreference
interface FeedbackPreferenceComponent : AndroidInjector<FeedbackPreference> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<FeedbackPreference>()
}
