/*
 * Supplies a CalculationMethodsActivity with its view model, data binding and support fragment
 * injector. A caller builds the injector once, through create or the constructor, with three
 * providers. It then calls injectMembers on each activity instance, which asks every provider for
 * a value again and passes the values to the static setters of AbstractActivity_MembersInjector.
 */
package tr.com.solranor.besvakit.view;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel;

public final class CalculationMethodsActivity_MembersInjector implements MembersInjector<CalculationMethodsActivity> {
  /**
   * The providers are stored without checks, so a null one fails with a NullPointerException only
   * when injectMembers calls get on it.
   */
  private final Provider<CalculationMethodsActivityViewModel> viewModelProvider;

  private final Provider<ViewDataBinding> viewDataBindingProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public CalculationMethodsActivity_MembersInjector(
      Provider<CalculationMethodsActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.viewDataBindingProvider = viewDataBindingProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  /**
   * Each call builds a new injector and caches nothing, so two calls with the same providers give
   * two separate but equivalent injectors.
   */
  public static MembersInjector<CalculationMethodsActivity> create(
      Provider<CalculationMethodsActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
 return new CalculationMethodsActivity_MembersInjector(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(CalculationMethodsActivity instance) {
    // Values are fetched and set one at a time in this order. If a provider throws, the view model
    // may already be set while the binding and fragment injector are not.
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewDataBinding(instance, viewDataBindingProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
