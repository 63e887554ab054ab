/*
 * Registers the component builders for three preference widgets as AndroidInjector.Factory values,
 * in a map keyed by the preference class through PreferenceKey. Each method adds one entry, so
 * looking up a preference's class yields the builder that creates its subcomponent.
 */
package tr.com.solranor.besvakit.common.module.preference

import android.support.v7.preference.Preference

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

import org.fs.mvvm.common.PreferenceKey

import tr.com.solranor.besvakit.common.component.preference.ActionPreferenceComponent
import tr.com.solranor.besvakit.common.component.preference.FeedbackPreferenceComponent
import tr.com.solranor.besvakit.common.component.preference.TitlePreferenceComponent
import tr.com.solranor.besvakit.widget.ActionPreference
import tr.com.solranor.besvakit.widget.FeedbackPreference
import tr.com.solranor.besvakit.widget.TitlePreferenceCategory

/**
 * Tracing Dependency injections for preferences.
 */

@Module
abstract class PreferenceBuilder {

    @Binds @IntoMap
    @PreferenceKey(ActionPreference::class)
    abstract fun bindActionPreference(
            builder: ActionPreferenceComponent.Builder): AndroidInjector.Factory<out Preference>

    @Binds @IntoMap
    @PreferenceKey(FeedbackPreference::class)
    abstract fun bindFeedbackPreference(
            builder: FeedbackPreferenceComponent.Builder): AndroidInjector.Factory<out Preference>

    /**
     * The key is TitlePreferenceCategory, while the method and component use the Title name. The
     * map is looked up by the key class, so the method name has no effect on lookup.
     */
    @Binds @IntoMap
    @PreferenceKey(TitlePreferenceCategory::class)
    abstract fun bindTitlePreference(
            builder: TitlePreferenceComponent.Builder): AndroidInjector.Factory<out Preference>

}
