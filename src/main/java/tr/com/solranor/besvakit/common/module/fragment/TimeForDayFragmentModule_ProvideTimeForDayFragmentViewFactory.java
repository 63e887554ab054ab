/*
 * Produces the TimeForDayFragmentView from the TimeForDayFragment through the module's
 * provideTimeForDayFragmentView method. Its output is the view input to the day view model
 * factory, so the fragment, its view and its view model form a chain resolved through providers.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.TimeForDayFragment;
import tr.com.solranor.besvakit.view.TimeForDayFragmentView;

public final class TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory implements Factory<TimeForDayFragmentView> {
  private final TimeForDayFragmentModule module;

  private final Provider<TimeForDayFragment> fragmentProvider;

  public TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory(TimeForDayFragmentModule module,
      Provider<TimeForDayFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Resolves the fragment at each get() rather than at construction, and turns a null view from
   * the module into a NullPointerException with the message shown.
   */
  @Override
  public TimeForDayFragmentView get() {
    return Preconditions.checkNotNull(
        module.provideTimeForDayFragmentView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory create(
      TimeForDayFragmentModule module, Provider<TimeForDayFragment> fragmentProvider) {
    return new TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory(module, fragmentProvider);
  }

  /**
   * Calls the module on a fragment passed in by the caller, with the same null rejection.
   */
  public static TimeForDayFragmentView proxyProvideTimeForDayFragmentView(
      TimeForDayFragmentModule instance, TimeForDayFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideTimeForDayFragmentView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
