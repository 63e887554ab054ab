/*
 * Supplies the location fragment's view and view model. The fragment is returned as its own view
 * interface, and the view model is built from that view, so the view model holds the fragment only
 * through LocationFragmentView.
 */
package tr.com.solranor.besvakit.common.module.fragment

import dagger.Module
import dagger.Provides

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.view.LocationFragment
import tr.com.solranor.besvakit.view.LocationFragmentView
import tr.com.solranor.besvakit.vm.LocationFragmentViewModel

/**
 * Location fragments module.
 */

@Module
class LocationFragmentModule {

    @Provides @ForFragment
    fun provideLocationFragmentView(fragment: LocationFragment): LocationFragmentView {
        return fragment
    }

    @Provides @ForFragment
    fun provideLocationFragmentViewModel(view: LocationFragmentView): LocationFragmentViewModel {
        return LocationFragmentViewModel(view)
    }

}
