/*
 * Supplies the RecyclerView LayoutManager by resolving a CitiesActivityView from viewProvider and
 * passing it to the module's provideLayoutManager. The factory stores the module and the provider
 * only. Every get() resolves the view and calls the module again.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.support.v7.widget.RecyclerView.LayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CitiesActivityView;

public final class CitiesActivityModule_ProvideLayoutManagerFactory implements Factory<LayoutManager> {
  private final CitiesActivityModule module;

  private final Provider<CitiesActivityView> viewProvider;

  public CitiesActivityModule_ProvideLayoutManagerFactory(
      CitiesActivityModule module, Provider<CitiesActivityView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LayoutManager get() {
    // The view is fetched before the module is called, and a null layout manager is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLayoutManager(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitiesActivityModule_ProvideLayoutManagerFactory create(
      CitiesActivityModule module, Provider<CitiesActivityView> viewProvider) {
    return new CitiesActivityModule_ProvideLayoutManagerFactory(module, viewProvider);
  }

  public static LayoutManager proxyProvideLayoutManager(
      CitiesActivityModule instance, CitiesActivityView view) {
    return Preconditions.checkNotNull(
        instance.provideLayoutManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
