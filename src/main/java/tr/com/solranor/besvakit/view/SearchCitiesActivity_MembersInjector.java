/*
 * Supplies a SearchCitiesActivity with its view model, data binding and support fragment injector.
 * The three providers given to create or the constructor stay fixed. Each injectMembers call
 * requests fresh values from them and forwards those values to the static setters of
 * AbstractActivity_MembersInjector, so calling it twice on one activity overwrites the first
 * results.
 */
package tr.com.solranor.besvakit.view;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel;

public final class SearchCitiesActivity_MembersInjector implements MembersInjector<SearchCitiesActivity> {
  /**
   * Providers are kept without null checks. A missing one shows up as a NullPointerException at
   * injection time, not at construction.
   */
  private final Provider<SearchCitiesActivityViewModel> viewModelProvider;

  private final Provider<ViewDataBinding> viewDataBindingProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public SearchCitiesActivity_MembersInjector(
      Provider<SearchCitiesActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.viewDataBindingProvider = viewDataBindingProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<SearchCitiesActivity> create(
      Provider<SearchCitiesActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
 return new SearchCitiesActivity_MembersInjector(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SearchCitiesActivity instance) {
    // Injection runs in this fixed order of view model, binding, then fragment injector. If a
    // provider throws midway, only the earlier values are in place.
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewDataBinding(instance, viewDataBindingProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
