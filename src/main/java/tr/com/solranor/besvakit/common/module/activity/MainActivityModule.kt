/*
 * Wires the main screen, whose view model receives local storage, the endpoint, two preferences,
 * the schedule manager, the day helper, the analytics sender and a pager adapter. The adapter and
 * the view model draw on the same ObservableList of CityEntity. That list is held in a field, so
 * one module instance always returns one list. The adapter builds its pages with the activity's
 * support fragment manager.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import com.f2prateek.rx.preferences2.Preference
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.view.MainActivity
import tr.com.solranor.besvakit.view.MainActivityView
import tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter
import tr.com.solranor.besvakit.vm.MainActivityViewModel

/**
 * Main Activity Dagger Module
 */
@Module
class MainActivityModule {

    /**
     * Kept as a field instead of being created per call, so every request for the list through
     * this module instance yields this same object, whatever scoping applies.
     */
    private val dataSet = ObservableArrayList<CityEntity>()

    @Provides
    @ForActivity
    fun provideMainActivityView(activity: MainActivity): MainActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: MainActivity): ViewDataBinding {
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideMainActivityViewModel(
            view: MainActivityView,
            localStorage: LocalStorage,
            dataSet: ObservableList<CityEntity>,
            endpoint: Endpoint,
            launchPreference: Preference<Boolean>,
            locationPreference: Preference<Int>,
            scheduleManager: ScheduleManager,
            days: Days,
            itemSource: TimeForCityPagerAdapter,
            dataSender : DataSender): MainActivityViewModel {
        // The two preferences are requested by bare type, Preference<Boolean> and Preference<Int>.
        // The graph can therefore hold only one binding of each, and those bindings are what
        // arrive here as the launch and location preferences.
        return MainActivityViewModel(
                view,
                localStorage,
                dataSet,
                endpoint,
                launchPreference,
                locationPreference,
                scheduleManager,
                days,
                itemSource,
                dataSender
        )
    }

    @Provides
    @ForActivity
    fun provideDataSet(): ObservableList<CityEntity> {
        return dataSet
    }

    @Provides
    @ForActivity
    fun provideTimeForCityPagerAdapter(view: MainActivityView,
                                       dataSet: ObservableList<CityEntity>,
                                       localStorage: LocalStorage
    ): TimeForCityPagerAdapter {
        return TimeForCityPagerAdapter(view.getSupportFragmentManager(), dataSet, localStorage)
    }


}
