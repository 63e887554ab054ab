/*
 * Lets LocationFragment receive field injection through a ForFragment-scoped subcomponent, which
 * adds the bindings of LocationFragmentModule to the parent graph; its builder takes the fragment
 * instance first.
 */
package tr.com.solranor.besvakit.common.component.fragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.common.module.fragment.LocationFragmentModule
import tr.com.solranor.besvakit.view.LocationFragment

@Subcomponent(modules = [(LocationFragmentModule::class)])
@ForFragment
interface LocationFragmentComponent : AndroidInjector<LocationFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LocationFragment>()
}
