/*
 * Produces the TimeForCityFragmentView from the TimeForCityFragment via the module's
 * provideTimeForCityFragmentView method. This view is an input to both the pager adapter factory
 * and the city view model factory, so it has to be resolvable before either of them can produce a
 * value.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.TimeForCityFragment;
import tr.com.solranor.besvakit.view.TimeForCityFragmentView;

public final class TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory implements Factory<TimeForCityFragmentView> {
  private final TimeForCityFragmentModule module;

  private final Provider<TimeForCityFragment> fragmentProvider;

  public TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory(
      TimeForCityFragmentModule module, Provider<TimeForCityFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Looks up the fragment on each call and rejects a null view with a NullPointerException, so
   * neither the adapter nor the view model ever receives a null view from this path.
   */
  @Override
  public TimeForCityFragmentView get() {
    return Preconditions.checkNotNull(
        module.provideTimeForCityFragmentView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory create(
      TimeForCityFragmentModule module, Provider<TimeForCityFragment> fragmentProvider) {
    return new TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory(module, fragmentProvider);
  }

  /**
   * Direct call to the module for a given fragment, with the identical null rejection.
   */
  public static TimeForCityFragmentView proxyProvideTimeForCityFragmentView(
      TimeForCityFragmentModule instance, TimeForCityFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideTimeForCityFragmentView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
