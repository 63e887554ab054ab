/*
 * Creates the LocationFragmentViewModel from the fragment's view alone by passing the view from
 * its provider to the module's provideLocationFragmentViewModel method. Because the view provider
 * is in turn backed by the fragment, a get() here may cause the fragment and view to be resolved
 * first, depending on how those providers are wired and scoped.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.LocationFragmentView;
import tr.com.solranor.besvakit.vm.LocationFragmentViewModel;

public final class LocationFragmentModule_ProvideLocationFragmentViewModelFactory implements Factory<LocationFragmentViewModel> {
  private final LocationFragmentModule module;

  private final Provider<LocationFragmentView> viewProvider;

  /**
   * Stores the provider without resolving it, so this factory can be created while the view is not
   * yet available.
   */
  public LocationFragmentModule_ProvideLocationFragmentViewModelFactory(
      LocationFragmentModule module, Provider<LocationFragmentView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * One provider lookup and one module call per get(). A null view model throws a
   * NullPointerException with the message shown.
   */
  @Override
  public LocationFragmentViewModel get() {
    return Preconditions.checkNotNull(
        module.provideLocationFragmentViewModel(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationFragmentModule_ProvideLocationFragmentViewModelFactory create(
      LocationFragmentModule module, Provider<LocationFragmentView> viewProvider) {
    return new LocationFragmentModule_ProvideLocationFragmentViewModelFactory(module, viewProvider);
  }

  /**
   * Same module call and null check for a view the caller already has.
   */
  public static LocationFragmentViewModel proxyProvideLocationFragmentViewModel(
      LocationFragmentModule instance, LocationFragmentView view) {
    return Preconditions.checkNotNull(
        instance.provideLocationFragmentViewModel(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
