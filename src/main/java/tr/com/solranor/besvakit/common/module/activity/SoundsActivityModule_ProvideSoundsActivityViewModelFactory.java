/*
 * Supplies the SoundsActivityViewModel by resolving a SoundsActivityView and a DataSender from
 * their providers, then calling SoundsActivityModule.provideSoundsActivityViewModel. Both
 * providers are fixed at construction and queried again on every get(), because nothing is cached.
 * A null view model is rejected with a NullPointerException. The static proxy method takes both
 * values already resolved.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.view.SoundsActivityView;
import tr.com.solranor.besvakit.vm.SoundsActivityViewModel;

public final class SoundsActivityModule_ProvideSoundsActivityViewModelFactory implements Factory<SoundsActivityViewModel> {
  private final SoundsActivityModule module;

  private final Provider<SoundsActivityView> viewProvider;

  private final Provider<DataSender> dataSenderProvider;

  /**
   * The providers are stored unchecked, so a null one only fails when get() runs.
   */
  public SoundsActivityModule_ProvideSoundsActivityViewModelFactory(SoundsActivityModule module, Provider<SoundsActivityView> viewProvider, Provider<DataSender> dataSenderProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSenderProvider = dataSenderProvider;
  }

  @Override
  public SoundsActivityViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSoundsActivityViewModel(viewProvider.get(), dataSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and takes the module, the view provider and the data sender
   * provider in that order.
   */
  public static SoundsActivityModule_ProvideSoundsActivityViewModelFactory create(SoundsActivityModule module, Provider<SoundsActivityView> viewProvider, Provider<DataSender> dataSenderProvider) {  
    return new SoundsActivityModule_ProvideSoundsActivityViewModelFactory(module, viewProvider, dataSenderProvider);
  }

  /** Proxies {@link SoundsActivityModule#provideSoundsActivityViewModel(SoundsActivityView, DataSender)}. */
  public static SoundsActivityViewModel proxyProvideSoundsActivityViewModel(SoundsActivityModule instance, SoundsActivityView view, DataSender dataSender) {
    // Passes the view and data sender straight through, and the same null check applies.
    return Preconditions.checkNotNull(
        instance.provideSoundsActivityViewModel(view, dataSender),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
