/*
 * Supplies a SoundsActivity with its view model, data binding and support fragment injector. The
 * injector holds three providers. injectMembers asks each of them for a value on every call and
 * hands the values to the static setters of AbstractActivity_MembersInjector, so re-injecting an
 * activity replaces what it had.
 */
package tr.com.solranor.besvakit.view;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.SoundsActivityViewModel;

public final class SoundsActivity_MembersInjector implements MembersInjector<SoundsActivity> {
  /**
   * Providers are stored unchecked here. A null one surfaces only at injection, as a
   * NullPointerException from get.
   */
  private final Provider<SoundsActivityViewModel> viewModelProvider;

  private final Provider<ViewDataBinding> viewDataBindingProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public SoundsActivity_MembersInjector(
      Provider<SoundsActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.viewDataBindingProvider = viewDataBindingProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<SoundsActivity> create(
      Provider<SoundsActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
 return new SoundsActivity_MembersInjector(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SoundsActivity instance) {
    // The steps run in this order: view model, binding, fragment injector. An exception from one
    // provider skips the steps after it but keeps those before.
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewDataBinding(instance, viewDataBindingProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
