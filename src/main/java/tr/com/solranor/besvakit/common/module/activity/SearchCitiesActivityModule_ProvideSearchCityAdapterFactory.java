/*
 * Supplies a SearchCityAdapter built by SearchCitiesActivityModule.provideSearchCityAdapter from
 * an observable list of CityEntityViewModel items. The list comes from dataSetProvider, whose
 * element type matches what SearchCitiesActivityModule_ProvideDataSetFactory returns. Each get()
 * resolves the list again and calls the module again, with no caching in this class.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter;
import tr.com.solranor.besvakit.vm.CityEntityViewModel;

public final class SearchCitiesActivityModule_ProvideSearchCityAdapterFactory implements Factory<SearchCityAdapter> {
  private final SearchCitiesActivityModule module;

  private final Provider<ObservableList<CityEntityViewModel>> dataSetProvider;

  public SearchCitiesActivityModule_ProvideSearchCityAdapterFactory(SearchCitiesActivityModule module, Provider<ObservableList<CityEntityViewModel>> dataSetProvider) {  
    this.module = module;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public SearchCityAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideSearchCityAdapter(dataSetProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SearchCitiesActivityModule_ProvideSearchCityAdapterFactory create(SearchCitiesActivityModule module, Provider<ObservableList<CityEntityViewModel>> dataSetProvider) {  
    return new SearchCitiesActivityModule_ProvideSearchCityAdapterFactory(module, dataSetProvider);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideSearchCityAdapter(ObservableList)}. */
  public static SearchCityAdapter proxyProvideSearchCityAdapter(SearchCitiesActivityModule instance, ObservableList<CityEntityViewModel> dataSet) {
    // Takes the list directly instead of through a provider and applies the same null check.
    return Preconditions.checkNotNull(
        instance.provideSearchCityAdapter(dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
