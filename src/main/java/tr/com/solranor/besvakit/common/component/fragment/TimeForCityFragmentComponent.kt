/*
 * Lets TimeForCityFragment receive field injection through a ForFragment-scoped subcomponent,
 * which adds TimeForCityFragmentModule bindings to the parent graph; its builder takes the
 * fragment instance first.
 */
package tr.com.solranor.besvakit.common.component.fragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule
import tr.com.solranor.besvakit.view.TimeForCityFragment

@Subcomponent(modules = [(TimeForCityFragmentModule::class)])
@ForFragment
interface TimeForCityFragmentComponent : AndroidInjector<TimeForCityFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TimeForCityFragment>()
}
