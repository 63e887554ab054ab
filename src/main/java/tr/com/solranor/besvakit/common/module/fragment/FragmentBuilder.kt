/*
 * Maps each of the three fragment classes to its subcomponent builder for support-library fragment
 * injection. Each method contributes one entry, keyed through FragmentKey, to a multibound map of
 * AndroidInjector.Factory values, so the fragment's class selects the builder that assembles its
 * subcomponent.
 */
package tr.com.solranor.besvakit.common.module.fragment

import android.support.v4.app.Fragment

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.support.FragmentKey
import dagger.multibindings.IntoMap

import tr.com.solranor.besvakit.common.component.fragment.LocationFragmentComponent
import tr.com.solranor.besvakit.common.component.fragment.TimeForCityFragmentComponent
import tr.com.solranor.besvakit.common.component.fragment.TimeForDayFragmentComponent
import tr.com.solranor.besvakit.view.LocationFragment
import tr.com.solranor.besvakit.view.TimeForCityFragment
import tr.com.solranor.besvakit.view.TimeForDayFragment

/**
 * Tracing Dependency injections for fragments.
 */

@Module
abstract class FragmentBuilder {

    /**
     * A new fragment needs its own method here with a distinct key, because two methods with the
     * same key make Dagger report a duplicate map key.
     */
    @Binds @IntoMap
    @FragmentKey(LocationFragment::class)
    abstract fun bindLocationFragment(
            builder: LocationFragmentComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds @IntoMap
    @FragmentKey(TimeForCityFragment::class)
    abstract fun bindTimeForCityFragment(
            builder: TimeForCityFragmentComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds @IntoMap
    @FragmentKey(TimeForDayFragment::class)
    abstract fun bindTimeForDayFragment(
            builder: TimeForDayFragmentComponent.Builder): AndroidInjector.Factory<out Fragment>

}
