/*
 * Wires the city-search screen. The activity is the view, and a vertical LinearLayoutManager is
 * built from its context. A SearchCityAdapter and the view model both take an ObservableList of
 * CityEntityViewModel. The view model also receives the endpoint, local storage and analytics
 * sender, together with the layout manager and adapter.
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
import tr.com.solranor.besvakit.view.SearchCitiesActivity
import tr.com.solranor.besvakit.view.SearchCitiesActivityView
import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter
import tr.com.solranor.besvakit.vm.CityEntityViewModel
import tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel

/**
 * Search Cities Activity Dagger Module
 */
@Module
class SearchCitiesActivityModule {

    @Provides
    @ForActivity
    fun provideSearchCitiesActivityView(activity: SearchCitiesActivity): SearchCitiesActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: SearchCitiesActivity): ViewDataBinding{
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideSearchCitiesActiviyViewModel(
            view : SearchCitiesActivityView,
            dataSet : ObservableList<CityEntityViewModel>,
            layoutManager: RecyclerView.LayoutManager,
            adapter: SearchCityAdapter,
            endpoint: Endpoint,
            localStorage: LocalStorage,
            dataSender : DataSender
    ): SearchCitiesActivityViewModel{
        // Constructor order puts dataSender before endpoint and localStorage, unlike the parameter
        // list; the types differ, so a swap would not compile.
        return SearchCitiesActivityViewModel(view, dataSet, layoutManager, adapter, dataSender, endpoint, localStorage)
    }

    @Provides
    @ForActivity
    fun provideDataSet(): ObservableList<CityEntityViewModel>{
        // Creates a new empty list per call, so the adapter and the view model see the same items
        // only if Dagger hands both one instance.
        return ObservableArrayList<CityEntityViewModel>()
    }

    @Provides
    @ForActivity
    fun provideLayoutManager(view: SearchCitiesActivityView): RecyclerView.LayoutManager{
        // reverseLayout is false, so results are listed top to bottom in list order.
        return LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false)
    }

    @Provides
    @ForActivity
    fun provideSearchCityAdapter(dataSet: ObservableList<CityEntityViewModel>): SearchCityAdapter{
        return SearchCityAdapter(dataSet)
    }
}
