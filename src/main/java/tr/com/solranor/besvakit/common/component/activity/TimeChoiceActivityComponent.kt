/*
 * Subcomponent that injects TimeChoiceActivity with bindings from TimeChoiceActivityModule, scoped
 * @ForActivity. The AndroidInjector builder binds each activity instance into its own graph.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.TimeChoiceActivityModule
import tr.com.solranor.besvakit.view.TimeChoiceActivity

@Subcomponent(modules = [(TimeChoiceActivityModule::class)])
@ForActivity
interface TimeChoiceActivityComponent : AndroidInjector<TimeChoiceActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TimeChoiceActivity>()
}
