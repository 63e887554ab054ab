/*
 * Supplies a LocationFragment with its support fragment injector and view model from two
 * providers. Each value is handed to the static setters of AbstractFragment_MembersInjector rather
 * than to fields written here.
 */
package tr.com.solranor.besvakit.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.vm.LocationFragmentViewModel;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<LocationFragmentViewModel> viewModelProvider;

  /**
   * The providers are stored unchecked, and a null one fails only on injection.
   */
  public LocationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<LocationFragmentViewModel> viewModelProvider) {  
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<LocationFragmentViewModel> viewModelProvider) {  
 return new LocationFragment_MembersInjector(supportFragmentInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // Unlike the activity injectors, this one sets the fragment injector before the view model and
    // injects no data binding. If the first provider throws, the view model stays unset.
    org.fs.mvvm.common.AbstractFragment_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    org.fs.mvvm.common.AbstractFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
