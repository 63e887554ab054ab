/*
 * Wires the cities screen. The activity stands in as its view, and a vertical list layout manager
 * is built from that view's context. A CitiesAdapter and the view model are both handed an
 * observable list of SelectedCityViewModel items. The view model also takes local storage, the day
 * helper, the network endpoint and the analytics sender, with the layout manager and adapter
 * alongside them.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.view.CitiesActivity
import tr.com.solranor.besvakit.view.CitiesActivityView
import tr.com.solranor.besvakit.view.adapters.CitiesAdapter
import tr.com.solranor.besvakit.vm.CitiesActivityViewModel
import tr.com.solranor.besvakit.vm.SelectedCityViewModel

/**
 * Cities Activity Dagger Module
 */
@Module
class CitiesActivityModule {

    @Provides
    @ForActivity
    fun provideCitiesActivityView(activity: CitiesActivity): CitiesActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: CitiesActivity): ViewDataBinding {
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideCitiesActivityViewModel(
            view: CitiesActivityView,
            localStorage: LocalStorage,
            days: Days,
            endpoint: Endpoint,
            dataSet: ObservableList<SelectedCityViewModel>,
            layoutManager: RecyclerView.LayoutManager,
            adapter: CitiesAdapter,
            dataSender: DataSender
    ): CitiesActivityViewModel {
        // Arguments follow the constructor's order, which places dataSender before layoutManager
        // and adapter instead of matching the parameter list.
        return CitiesActivityViewModel(view, localStorage, days, endpoint, dataSet, dataSender, layoutManager, adapter)
    }

    @Provides
    @ForActivity
    fun provideDataSet(): ObservableList<SelectedCityViewModel> {
        // Builds a new empty list on every call, so the adapter and the view model share items
        // only when both receive the same instance.
        return ObservableArrayList<SelectedCityViewModel>()
    }

    @Provides
    @ForActivity
    fun provideCitiesAdapter(
            dataSet: ObservableList<SelectedCityViewModel>
    ): CitiesAdapter {
        return CitiesAdapter(dataSet)
    }

    @Provides
    @ForActivity
    fun provideLayoutManager(view: CitiesActivityView): RecyclerView.LayoutManager {
        // Vertical orientation with reverseLayout false, so the first list item sits at the top.
        return LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false)
    }


}
