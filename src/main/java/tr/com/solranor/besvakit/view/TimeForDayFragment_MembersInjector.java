/*
 * Injects a TimeForDayFragment with a support-fragment injector and a TimeForDayFragmentViewModel.
 * Both come from providers captured at construction. injectMembers resolves each provider once per
 * call and passes the values to the AbstractFragment_MembersInjector static helpers, which perform
 * the actual field writes on the fragment.
 */
package tr.com.solranor.besvakit.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.fs.mvvm.common.AbstractFragment_MembersInjector;

import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel;

public final class TimeForDayFragment_MembersInjector implements MembersInjector<TimeForDayFragment> {
  /**
   * Supplies the DispatchingAndroidInjector handed to the base-fragment helper on every injection.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the day-screen view model. It is resolved at injection time, not when this injector
   * is created.
   */
  private final Provider<TimeForDayFragmentViewModel> viewModelProvider;

  public TimeForDayFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<TimeForDayFragmentViewModel> viewModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TimeForDayFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<TimeForDayFragmentViewModel> viewModelProvider) {
    // Factory returning the injector typed as the MembersInjector interface.
    return new TimeForDayFragment_MembersInjector(supportFragmentInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(TimeForDayFragment instance) {
    // The fragment injector is assigned before the view model, mirroring the order of the two
    // helper calls.
    AbstractFragment_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    AbstractFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
