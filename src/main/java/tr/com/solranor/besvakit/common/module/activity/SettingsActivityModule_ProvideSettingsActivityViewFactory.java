/*
 * Turns a SettingsActivity into a SettingsActivityView through
 * SettingsActivityModule.provideSettingsActivityView.
 * SettingsActivityModule_ProvideSettingsActivityViewModelFactory takes a
 * Provider<SettingsActivityView> as its input. Each get() resolves the activity and calls the
 * module again, and a null view throws.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SettingsActivity;
import tr.com.solranor.besvakit.view.SettingsActivityView;

public final class SettingsActivityModule_ProvideSettingsActivityViewFactory implements Factory<SettingsActivityView> {
  private final SettingsActivityModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsActivityModule_ProvideSettingsActivityViewFactory(SettingsActivityModule module, Provider<SettingsActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsActivityView get() {  
    return Preconditions.checkNotNull(
        module.provideSettingsActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SettingsActivityModule_ProvideSettingsActivityViewFactory create(SettingsActivityModule module, Provider<SettingsActivity> activityProvider) {  
    return new SettingsActivityModule_ProvideSettingsActivityViewFactory(module, activityProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideSettingsActivityView(SettingsActivity)}. */
  public static SettingsActivityView proxyProvideSettingsActivityView(SettingsActivityModule instance, SettingsActivity activity) {
    // The activity is passed straight to the module, and the same null check applies.
    return Preconditions.checkNotNull(
        instance.provideSettingsActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
