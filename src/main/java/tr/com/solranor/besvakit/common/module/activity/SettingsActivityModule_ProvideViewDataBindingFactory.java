/*
 * Supplies the ViewDataBinding for SettingsActivity by resolving the activity and passing it to
 * SettingsActivityModule.provideViewDataBinding. Each get() runs the module method again, and a
 * null binding is turned into a NullPointerException.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SettingsActivity;

public final class SettingsActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final SettingsActivityModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsActivityModule_ProvideViewDataBindingFactory(SettingsActivityModule module, Provider<SettingsActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewDataBinding get() {  
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SettingsActivityModule_ProvideViewDataBindingFactory create(SettingsActivityModule module, Provider<SettingsActivity> activityProvider) {  
    return new SettingsActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideViewDataBinding(SettingsActivity)}. */
  public static ViewDataBinding proxyProvideViewDataBinding(SettingsActivityModule instance, SettingsActivity activity) {
    // The activity is used as given, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
