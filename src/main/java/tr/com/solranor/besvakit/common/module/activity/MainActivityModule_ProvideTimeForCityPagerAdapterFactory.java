/*
 * Supplies a TimeForCityPagerAdapter by resolving a MainActivityView, an observable list of
 * CityEntity items and LocalStorage from their providers, then passing them to
 * MainActivityModule.provideTimeForCityPagerAdapter. The module and the three providers are fixed
 * at construction. Each get() call pulls the values from the providers again and runs the module
 * method again, because this class keeps nothing between calls. A null adapter from the module
 * becomes a NullPointerException instead of being returned. The static proxy method makes the same
 * module call with values the caller has already resolved.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.view.MainActivityView;
import tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter;

public final class MainActivityModule_ProvideTimeForCityPagerAdapterFactory implements Factory<TimeForCityPagerAdapter> {
  private final MainActivityModule module;

  private final Provider<MainActivityView> viewProvider;

  private final Provider<ObservableList<CityEntity>> dataSetProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * The arguments are stored without checks, so a null module or provider only shows up as a
   * NullPointerException once get() runs.
   */
  public MainActivityModule_ProvideTimeForCityPagerAdapterFactory(MainActivityModule module, Provider<MainActivityView> viewProvider, Provider<ObservableList<CityEntity>> dataSetProvider, Provider<LocalStorage> localStorageProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSetProvider = dataSetProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public TimeForCityPagerAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideTimeForCityPagerAdapter(viewProvider.get(), dataSetProvider.get(), localStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and takes the module and the three providers in the same
   * order.
   */
  public static MainActivityModule_ProvideTimeForCityPagerAdapterFactory create(MainActivityModule module, Provider<MainActivityView> viewProvider, Provider<ObservableList<CityEntity>> dataSetProvider, Provider<LocalStorage> localStorageProvider) {  
    return new MainActivityModule_ProvideTimeForCityPagerAdapterFactory(module, viewProvider, dataSetProvider, localStorageProvider);
  }

  /** Proxies {@link MainActivityModule#provideTimeForCityPagerAdapter(MainActivityView, ObservableList, LocalStorage)}. */
  public static TimeForCityPagerAdapter proxyProvideTimeForCityPagerAdapter(MainActivityModule instance, MainActivityView view, ObservableList<CityEntity> dataSet, LocalStorage localStorage) {
    return Preconditions.checkNotNull(
        instance.provideTimeForCityPagerAdapter(view, dataSet, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
