/*
 * Supplies the ViewDataBinding for CalculationMethodsActivity by passing the activity from
 * activityProvider to the module's provideViewDataBinding. The factory keeps only the module and
 * the provider. Each get() resolves the activity and calls the module again, and a null result is
 * turned into an exception, not returned.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CalculationMethodsActivity;

public final class CalculationMethodsActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final CalculationMethodsActivityModule module;

  private final Provider<CalculationMethodsActivity> activityProvider;

  public CalculationMethodsActivityModule_ProvideViewDataBindingFactory(
      CalculationMethodsActivityModule module,
      Provider<CalculationMethodsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewDataBinding get() {
    // Throws a NullPointerException with this message when the module yields null; otherwise the
    // module's binding is returned unchanged.
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalculationMethodsActivityModule_ProvideViewDataBindingFactory create(
      CalculationMethodsActivityModule module,
      Provider<CalculationMethodsActivity> activityProvider) {
    return new CalculationMethodsActivityModule_ProvideViewDataBindingFactory(
        module, activityProvider);
  }

  /**
   * Direct route for a caller that already has the activity; it applies the same non-null check as
   * get().
   */
  public static ViewDataBinding proxyProvideViewDataBinding(
      CalculationMethodsActivityModule instance, CalculationMethodsActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
