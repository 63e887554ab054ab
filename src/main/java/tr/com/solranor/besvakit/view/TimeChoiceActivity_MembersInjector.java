/*
 * Gives a TimeChoiceActivity its view model, data binding and support fragment injector. The
 * providers are passed once to create or the constructor and reused afterwards. Each injectMembers
 * call asks every provider for a value again and passes it to the matching static setter of
 * AbstractActivity_MembersInjector.
 */
package tr.com.solranor.besvakit.view;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel;

public final class TimeChoiceActivity_MembersInjector implements MembersInjector<TimeChoiceActivity> {
  /**
   * None of the three providers is checked for null. A null provider is only caught when
   * injectMembers calls get on it.
   */
  private final Provider<TimeChoiceActivityViewModel> viewModelProvider;

  private final Provider<ViewDataBinding> viewDataBindingProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public TimeChoiceActivity_MembersInjector(
      Provider<TimeChoiceActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.viewDataBindingProvider = viewDataBindingProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<TimeChoiceActivity> create(
      Provider<TimeChoiceActivityViewModel> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {  
 return new TimeChoiceActivity_MembersInjector(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TimeChoiceActivity instance) {
    // The values are fetched and set one after another in this order. If a later provider throws,
    // the view model and any other fields already set keep their new values.
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectViewDataBinding(instance, viewDataBindingProvider.get());
    org.fs.mvvm.common.AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
