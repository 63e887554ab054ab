/*
 * Turns a SearchCitiesActivity into a SearchCitiesActivityView through
 * SearchCitiesActivityModule.provideSearchCitiesActivityView. The layout manager and view model
 * factories in this package both take a Provider<SearchCitiesActivityView> as an input. Every
 * get() call resolves the activity and runs the module method again. A null view ends in a
 * NullPointerException.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SearchCitiesActivity;
import tr.com.solranor.besvakit.view.SearchCitiesActivityView;

public final class SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory implements Factory<SearchCitiesActivityView> {
  private final SearchCitiesActivityModule module;

  private final Provider<SearchCitiesActivity> activityProvider;

  public SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory(SearchCitiesActivityModule module, Provider<SearchCitiesActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SearchCitiesActivityView get() {  
    return Preconditions.checkNotNull(
        module.provideSearchCitiesActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory create(SearchCitiesActivityModule module, Provider<SearchCitiesActivity> activityProvider) {  
    return new SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory(module, activityProvider);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideSearchCitiesActivityView(SearchCitiesActivity)}. */
  public static SearchCitiesActivityView proxyProvideSearchCitiesActivityView(SearchCitiesActivityModule instance, SearchCitiesActivity activity) {
    // The activity is used as given, with no provider lookup.
    return Preconditions.checkNotNull(
        instance.provideSearchCitiesActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
