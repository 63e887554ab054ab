/*
 * Turns a SoundsActivity into a SoundsActivityView through
 * SoundsActivityModule.provideSoundsActivityView.
 * SoundsActivityModule_ProvideSoundsActivityViewModelFactory takes a Provider<SoundsActivityView>
 * as one of its inputs. Each get() resolves the activity and calls the module again, and a null
 * view throws.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SoundsActivity;
import tr.com.solranor.besvakit.view.SoundsActivityView;

public final class SoundsActivityModule_ProvideSoundsActivityViewFactory implements Factory<SoundsActivityView> {
  private final SoundsActivityModule module;

  private final Provider<SoundsActivity> activityProvider;

  public SoundsActivityModule_ProvideSoundsActivityViewFactory(SoundsActivityModule module, Provider<SoundsActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SoundsActivityView get() {  
    return Preconditions.checkNotNull(
        module.provideSoundsActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SoundsActivityModule_ProvideSoundsActivityViewFactory create(SoundsActivityModule module, Provider<SoundsActivity> activityProvider) {  
    return new SoundsActivityModule_ProvideSoundsActivityViewFactory(module, activityProvider);
  }

  /** Proxies {@link SoundsActivityModule#provideSoundsActivityView(SoundsActivity)}. */
  public static SoundsActivityView proxyProvideSoundsActivityView(SoundsActivityModule instance, SoundsActivity activity) {
    // No provider lookup happens here, because the caller passes the activity directly.
    return Preconditions.checkNotNull(
        instance.provideSoundsActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
