/*
 * Creates the TimeForDayFragmentViewModel from the fragment's view and a Days value, both taken
 * from providers. get() resolves the two providers and passes the values to the module's
 * provideTimeForDayFragmentViewModel method; the static proxy does the same with values already in
 * hand. A null view model is rejected on both paths.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.util.Days;
import tr.com.solranor.besvakit.view.TimeForDayFragmentView;
import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel;

public final class TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory implements Factory<TimeForDayFragmentViewModel> {
  private final TimeForDayFragmentModule module;

  private final Provider<TimeForDayFragmentView> viewProvider;

  private final Provider<Days> daysProvider;

  /**
   * Keeps both providers unresolved, so the Days value and the view are only produced once a view
   * model is requested.
   */
  public TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory(
      TimeForDayFragmentModule module, Provider<TimeForDayFragmentView> viewProvider,
      Provider<Days> daysProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.daysProvider = daysProvider;
  }

  /**
   * The view provider is queried before the Days provider because of Java's left-to-right argument
   * evaluation; a failure in the view lookup means Days is never requested. Each call re-queries
   * both providers, so a Days value is shared between view models only if its provider is scoped.
   * A null result throws a NullPointerException.
   */
  @Override
  public TimeForDayFragmentViewModel get() {
    return Preconditions.checkNotNull(
        module.provideTimeForDayFragmentViewModel(viewProvider.get(), daysProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory create(
      TimeForDayFragmentModule module, Provider<TimeForDayFragmentView> viewProvider,
      Provider<Days> daysProvider) {
    return new TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory(module, viewProvider, daysProvider);
  }

  /**
   * Same null-checked module call for a view and Days value supplied by the caller.
   */
  public static TimeForDayFragmentViewModel proxyProvideTimeForDayFragmentViewModel(
      TimeForDayFragmentModule instance, TimeForDayFragmentView view, Days days) {
    return Preconditions.checkNotNull(
        instance.provideTimeForDayFragmentViewModel(view, days), "Cannot return null from a non-@Nullable @Provides method");
  }
}
