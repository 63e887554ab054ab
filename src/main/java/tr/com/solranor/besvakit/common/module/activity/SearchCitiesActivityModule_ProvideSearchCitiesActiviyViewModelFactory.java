/*
 * Builds the SearchCitiesActivityViewModel from seven inputs: the search view, the observable list
 * of city view models, a layout manager, the SearchCityAdapter, an Endpoint, LocalStorage and a
 * DataSender. Each input has its own Provider, stored at construction. get() resolves all seven
 * before calling SearchCitiesActivityModule.provideSearchCitiesActiviyViewModel. Nothing is
 * cached, so each get() builds its result through the module again, and a null view model is
 * rejected with a NullPointerException. The static proxy method takes the seven values already
 * resolved and applies the same null check.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.view.SearchCitiesActivityView;
import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter;
import tr.com.solranor.besvakit.vm.CityEntityViewModel;
import tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel;

public final class SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory implements Factory<SearchCitiesActivityViewModel> {
  private final SearchCitiesActivityModule module;

  private final Provider<SearchCitiesActivityView> viewProvider;

  private final Provider<ObservableList<CityEntityViewModel>> dataSetProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<SearchCityAdapter> adapterProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<DataSender> dataSenderProvider;

  /**
   * The parameters follow the order of the module method's arguments in get(). The constructor
   * checks none of them for null, so a missing provider only fails when get() runs.
   */
  public SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory(SearchCitiesActivityModule module, Provider<SearchCitiesActivityView> viewProvider, Provider<ObservableList<CityEntityViewModel>> dataSetProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SearchCityAdapter> adapterProvider, Provider<Endpoint> endpointProvider, Provider<LocalStorage> localStorageProvider, Provider<DataSender> dataSenderProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSetProvider = dataSetProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.endpointProvider = endpointProvider;
    this.localStorageProvider = localStorageProvider;
    this.dataSenderProvider = dataSenderProvider;
  }

  @Override
  public SearchCitiesActivityViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSearchCitiesActiviyViewModel(viewProvider.get(), dataSetProvider.get(), layoutManagerProvider.get(), adapterProvider.get(), endpointProvider.get(), localStorageProvider.get(), dataSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and takes the module and the seven providers in the same
   * order.
   */
  public static SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory create(SearchCitiesActivityModule module, Provider<SearchCitiesActivityView> viewProvider, Provider<ObservableList<CityEntityViewModel>> dataSetProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SearchCityAdapter> adapterProvider, Provider<Endpoint> endpointProvider, Provider<LocalStorage> localStorageProvider, Provider<DataSender> dataSenderProvider) {  
    return new SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory(module, viewProvider, dataSetProvider, layoutManagerProvider, adapterProvider, endpointProvider, localStorageProvider, dataSenderProvider);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideSearchCitiesActiviyViewModel(SearchCitiesActivityView, ObservableList, RecyclerView.LayoutManager, SearchCityAdapter, Endpoint, LocalStorage, DataSender)}. */
  public static SearchCitiesActivityViewModel proxyProvideSearchCitiesActiviyViewModel(SearchCitiesActivityModule instance, SearchCitiesActivityView view, ObservableList<CityEntityViewModel> dataSet, RecyclerView.LayoutManager layoutManager, SearchCityAdapter adapter, Endpoint endpoint, LocalStorage localStorage, DataSender dataSender) {
    // The values are passed through in the order given with no provider lookups, so the caller
    // must supply all seven itself.
    return Preconditions.checkNotNull(
        instance.provideSearchCitiesActiviyViewModel(view, dataSet, layoutManager, adapter, endpoint, localStorage, dataSender),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
