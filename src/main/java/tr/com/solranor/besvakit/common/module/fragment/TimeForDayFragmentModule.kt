/*
 * Supplies the day fragment's view and view model, passing the fragment in as its own
 * TimeForDayFragmentView.
 */
package tr.com.solranor.besvakit.common.module.fragment

import dagger.Module
import dagger.Provides

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.view.TimeForDayFragment
import tr.com.solranor.besvakit.view.TimeForDayFragmentView
import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel

/**
 * Time for day fragment module.
 */

@Module
class TimeForDayFragmentModule {

    @Provides @ForFragment
    fun provideTimeForDayFragmentView(fragment: TimeForDayFragment): TimeForDayFragmentView {
        return fragment
    }

    /**
     * Days has no provider in this module, so Dagger resolves it from the enclosing component's
     * graph.
     */
    @Provides @ForFragment
    fun provideTimeForDayFragmentViewModel(
            view: TimeForDayFragmentView, days: Days): TimeForDayFragmentViewModel {
        return TimeForDayFragmentViewModel(view, days)
    }

}
