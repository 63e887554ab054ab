/*
 * Supplies the observable list of CityEntityViewModel items by calling
 * SearchCitiesActivityModule.provideDataSet. That method takes no inputs, so this factory holds
 * only the module. Each get() call runs the module method again, and this class keeps no reference
 * to the list it returns.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tr.com.solranor.besvakit.vm.CityEntityViewModel;

public final class SearchCitiesActivityModule_ProvideDataSetFactory implements Factory<ObservableList<CityEntityViewModel>> {
  private final SearchCitiesActivityModule module;

  public SearchCitiesActivityModule_ProvideDataSetFactory(SearchCitiesActivityModule module) {  
    this.module = module;
  }

  @Override
  public ObservableList<CityEntityViewModel> get() {  
    return Preconditions.checkNotNull(
        module.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SearchCitiesActivityModule_ProvideDataSetFactory create(SearchCitiesActivityModule module) {  
    return new SearchCitiesActivityModule_ProvideDataSetFactory(module);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideDataSet()}. */
  public static ObservableList<CityEntityViewModel> proxyProvideDataSet(SearchCitiesActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
