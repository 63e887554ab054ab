/*
 * Supplies the SettingsActivityViewModel by resolving a SettingsActivityView and passing it to
 * SettingsActivityModule.provideSettingsActivityViewModel. The view is its only input. Nothing is
 * kept between calls, so every get() builds through the module again. A null view model is
 * rejected with a NullPointerException.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SettingsActivityView;
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel;

public final class SettingsActivityModule_ProvideSettingsActivityViewModelFactory implements Factory<SettingsActivityViewModel> {
  private final SettingsActivityModule module;

  private final Provider<SettingsActivityView> viewProvider;

  public SettingsActivityModule_ProvideSettingsActivityViewModelFactory(SettingsActivityModule module, Provider<SettingsActivityView> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public SettingsActivityViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSettingsActivityViewModel(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SettingsActivityModule_ProvideSettingsActivityViewModelFactory create(SettingsActivityModule module, Provider<SettingsActivityView> viewProvider) {  
    return new SettingsActivityModule_ProvideSettingsActivityViewModelFactory(module, viewProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideSettingsActivityViewModel(SettingsActivityView)}. */
  public static SettingsActivityViewModel proxyProvideSettingsActivityViewModel(SettingsActivityModule instance, SettingsActivityView view) {
    // Takes an already resolved view, so no provider lookup happens here.
    return Preconditions.checkNotNull(
        instance.provideSettingsActivityViewModel(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
