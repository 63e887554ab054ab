/*
 * Supplies the ViewDataBinding for CitiesActivity by passing the activity from activityProvider to
 * the module's provideViewDataBinding. Construction stores references only. Each get() resolves
 * the activity and calls the module again, and a null result is never returned.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CitiesActivity;

public final class CitiesActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final CitiesActivityModule module;

  private final Provider<CitiesActivity> activityProvider;

  public CitiesActivityModule_ProvideViewDataBindingFactory(
      CitiesActivityModule module, Provider<CitiesActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewDataBinding get() {
    // If the module yields null, checkNotNull throws a NullPointerException carrying this message;
    // otherwise the binding is returned as is.
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitiesActivityModule_ProvideViewDataBindingFactory create(
      CitiesActivityModule module, Provider<CitiesActivity> activityProvider) {
    return new CitiesActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  public static ViewDataBinding proxyProvideViewDataBinding(
      CitiesActivityModule instance, CitiesActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
