/*
 * Builds the object graph for the city fragment. The fragment serves as its own view, an empty
 * observable list of TimeForDay is created, and a pager adapter is built over the view's fragment
 * manager and that list. The view model receives the view, the list and the adapter, so Dagger
 * creates the list and the adapter before the view model.
 */
package tr.com.solranor.besvakit.common.module.fragment

import android.databinding.ObservableArrayList
import android.databinding.ObservableList

import dagger.Module
import dagger.Provides

import org.fs.mvvm.common.ForFragment

import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.view.TimeForCityFragment
import tr.com.solranor.besvakit.view.TimeForCityFragmentView
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter
import tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel

/**
 * Time for cities fragment module.
 */

@Module
class TimeForCityFragmentModule {

    @Provides @ForFragment
    fun provideTimeForCityFragmentView(fragment: TimeForCityFragment): TimeForCityFragmentView {
        return fragment
    }

    @Provides @ForFragment
    fun provideTimeForCityFragmentViewModel(
            view: TimeForCityFragmentView,
            dataSet: ObservableList<TimeForDay>,
            timeForDayPagerAdapter: TimeForDayPagerAdapter): TimeForCityFragmentViewModel {
        return TimeForCityFragmentViewModel(view, dataSet, timeForDayPagerAdapter)
    }

    /**
     * The list starts empty. Both the adapter and the view model request this binding, so they see
     * each other's changes only when they are given the same instance.
     */
    @Provides @ForFragment
    fun provideDataSet(): ObservableList<TimeForDay> {
        return ObservableArrayList()
    }

    @Provides @ForFragment
    fun provideTimeForDayPagerAdapter(
            view: TimeForCityFragmentView,
            dataSet: ObservableList<TimeForDay>): TimeForDayPagerAdapter {
        return TimeForDayPagerAdapter(view.getSupportFragmentManager(), dataSet)
    }

}
