/*
 * Supplies the ViewDataBinding for SearchCitiesActivity by resolving the activity and passing it
 * to SearchCitiesActivityModule.provideViewDataBinding. It has the same form as the MainActivity
 * binding factory but is bound to a different module and activity type. Every get() runs the
 * module method again and rejects a null binding.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SearchCitiesActivity;

public final class SearchCitiesActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final SearchCitiesActivityModule module;
  private final Provider<SearchCitiesActivity> activityProvider;

  public SearchCitiesActivityModule_ProvideViewDataBindingFactory(SearchCitiesActivityModule module, Provider<SearchCitiesActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewDataBinding get() {  
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static SearchCitiesActivityModule_ProvideViewDataBindingFactory create(SearchCitiesActivityModule module, Provider<SearchCitiesActivity> activityProvider) {  
    return new SearchCitiesActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  /** Proxies {@link SearchCitiesActivityModule#provideViewDataBinding(SearchCitiesActivity)}. */
  public static ViewDataBinding proxyProvideViewDataBinding(SearchCitiesActivityModule instance, SearchCitiesActivity activity) {
    // Uses the activity as given, without a provider lookup.
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
