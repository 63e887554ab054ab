/*
 * Gives a CitiesActivity its view model, data binding and support fragment injector. The three
 * providers passed to create or the constructor are kept for the injector's life. Each
 * injectMembers call asks all three for values and hands them to the static setters of
 * AbstractActivity_MembersInjector, so injecting the same activity twice overwrites the first
 * values.
 */
package tr.com.solranor.besvakit.view;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.CitiesActivityViewModel;

public final class CitiesActivity_MembersInjector implements MembersInjector<CitiesActivity> {
  /**
   * A null provider is accepted here and only surfaces as a NullPointerException when
   * injectMembers runs.
   */
  private final Provider<CitiesActivityViewModel> viewModelProvider;

  private final Provider<ViewDataBinding> viewDataBindingProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public CitiesActivity_MembersInjector(
      Provider<CitiesActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.viewDataBindingProvider = viewDataBindingProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<CitiesActivity> create(
      Provider<CitiesActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
 return new CitiesActivity_MembersInjector(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(CitiesActivity instance) {
    // The order is view model, binding, then fragment injector. A failure part way leaves the
    // fields set so far in place and the rest untouched.
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewDataBinding(instance, viewDataBindingProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
