/*
 * Injects SettingsActivity from a @ForActivity-scoped subcomponent backed by
 * SettingsActivityModule. Its Builder binds the activity instance before the subcomponent is
 * created.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.SettingsActivityModule
import tr.com.solranor.besvakit.view.SettingsActivity

@Subcomponent(modules = [(SettingsActivityModule::class)])
@ForActivity
interface SettingsActivityComponent : AndroidInjector<SettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SettingsActivity>()
}
