/*
 * Lets TimeForDayFragment receive field injection through a ForFragment-scoped subcomponent, which
 * adds TimeForDayFragmentModule bindings to the parent graph; its builder takes the fragment
 * instance first.
 */
package tr.com.solranor.besvakit.common.component.fragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.common.module.fragment.TimeForDayFragmentModule
import tr.com.solranor.besvakit.view.TimeForDayFragment

@Subcomponent(modules = [(TimeForDayFragmentModule::class)])
@ForFragment
interface TimeForDayFragmentComponent : AndroidInjector<TimeForDayFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TimeForDayFragment>()
}
