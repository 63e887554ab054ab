/*
 * Supplies a RecyclerView.LayoutManager built by SearchCitiesActivityModule.provideLayoutManager
 * from a SearchCitiesActivityView. The view comes from its own provider on every get() call. The
 * result is checked for null before it is returned, and nothing is stored between calls.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SearchCitiesActivityView;

public final class SearchCitiesActivityModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final SearchCitiesActivityModule module;

  private final Provider<SearchCitiesActivityView> viewProvider;

  public SearchCitiesActivityModule_ProvideLayoutManagerFactory(SearchCitiesActivityModule module, Provider<SearchCitiesActivityView> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {  
    return Preconditions.checkNotNull(
        module.provideLayoutManager(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SearchCitiesActivityModule_ProvideLayoutManagerFactory create(SearchCitiesActivityModule module, Provider<SearchCitiesActivityView> viewProvider) {  
    return new SearchCitiesActivityModule_ProvideLayoutManagerFactory(module, viewProvider);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideLayoutManager(SearchCitiesActivityView)}. */
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(SearchCitiesActivityModule instance, SearchCitiesActivityView view) {
    // Skips the view provider: the caller passes a view it has already resolved, and the same null
    // check applies.
    return Preconditions.checkNotNull(
        instance.provideLayoutManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
