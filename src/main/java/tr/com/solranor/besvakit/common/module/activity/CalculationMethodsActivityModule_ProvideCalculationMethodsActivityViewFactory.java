/*
 * Supplies a CalculationMethodsActivityView to the Dagger graph by taking the activity from its
 * provider and passing it to the module's provide method. The constructor and create only store
 * the module and the provider, so nothing is resolved until get() runs. No result is kept here, so
 * every get() asks the provider and the module again. The static proxy method makes the same
 * module call for callers that already hold an activity.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CalculationMethodsActivity;
import tr.com.solranor.besvakit.view.CalculationMethodsActivityView;

public final class CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory implements Factory<CalculationMethodsActivityView> {
  /**
   * Module instance whose provideCalculationMethodsActivityView does the real construction; this
   * class only forwards to it.
   */
  private final CalculationMethodsActivityModule module;

  private final Provider<CalculationMethodsActivity> activityProvider;

  public CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory(
      CalculationMethodsActivityModule module,
      Provider<CalculationMethodsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CalculationMethodsActivityView get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideCalculationMethodsActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory
      create(
          CalculationMethodsActivityModule module,
          Provider<CalculationMethodsActivity> activityProvider) {
    return new CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory(
        module, activityProvider);
  }

  /**
   * Skips the provider and calls the module with the given activity directly, under the same
   * non-null rule as get().
   */
  public static CalculationMethodsActivityView proxyProvideCalculationMethodsActivityView(
      CalculationMethodsActivityModule instance, CalculationMethodsActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideCalculationMethodsActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
