/*
 * Produces the LocationFragmentView by passing the LocationFragment from its provider to the
 * module's provideLocationFragmentView method. The result feeds
 * LocationFragmentModule_ProvideLocationFragmentViewModelFactory, which takes a
 * Provider<LocationFragmentView>, so the fragment sits at the start of the chain fragment, view,
 * view model.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.LocationFragment;
import tr.com.solranor.besvakit.view.LocationFragmentView;

public final class LocationFragmentModule_ProvideLocationFragmentViewFactory implements Factory<LocationFragmentView> {
  private final LocationFragmentModule module;

  private final Provider<LocationFragment> fragmentProvider;

  public LocationFragmentModule_ProvideLocationFragmentViewFactory(LocationFragmentModule module,
      Provider<LocationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The fragment is looked up only when get() runs, not when the factory is built. A null view
   * from the module throws a NullPointerException here rather than reaching the view model.
   */
  @Override
  public LocationFragmentView get() {
    return Preconditions.checkNotNull(
        module.provideLocationFragmentView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationFragmentModule_ProvideLocationFragmentViewFactory create(
      LocationFragmentModule module, Provider<LocationFragment> fragmentProvider) {
    return new LocationFragmentModule_ProvideLocationFragmentViewFactory(module, fragmentProvider);
  }

  /**
   * Calls the module with a fragment the caller supplies and keeps the same null check.
   */
  public static LocationFragmentView proxyProvideLocationFragmentView(
      LocationFragmentModule instance, LocationFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideLocationFragmentView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
