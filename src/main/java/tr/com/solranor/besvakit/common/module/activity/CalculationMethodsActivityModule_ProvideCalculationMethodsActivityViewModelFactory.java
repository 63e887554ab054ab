/*
 * Supplies a CalculationMethodsActivityViewModel by taking a view from viewProvider and passing it
 * to the module's provide method. The view is the only input, so whatever binding backs
 * viewProvider decides which view the view model is built around. Construction stores references
 * only. Every get() fetches a view and calls the module anew, because nothing is cached in this
 * class.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CalculationMethodsActivityView;
import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel;

public final class CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory implements Factory<CalculationMethodsActivityViewModel> {
  private final CalculationMethodsActivityModule module;

  /**
   * Called once per get(); it is not called at construction, so the view binding may be wired up
   * after this factory is built.
   */
  private final Provider<CalculationMethodsActivityView> viewProvider;

  public CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory(
      CalculationMethodsActivityModule module,
      Provider<CalculationMethodsActivityView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public CalculationMethodsActivityViewModel get() {
    // The view is fetched before the module runs, so a failure in the view binding appears here
    // first; a null view model is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCalculationMethodsActivityViewModel(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory create(
      CalculationMethodsActivityModule module,
      Provider<CalculationMethodsActivityView> viewProvider) {
    return new CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory(
        module, viewProvider);
  }

  /**
   * Same null check as get(), but for callers that already hold the module and the view, so no
   * provider is involved.
   */
  public static CalculationMethodsActivityViewModel proxyProvideCalculationMethodsActivityViewModel(
      CalculationMethodsActivityModule instance, CalculationMethodsActivityView view) {
    return Preconditions.checkNotNull(
        instance.provideCalculationMethodsActivityViewModel(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
