/*
 * Fills four fields of a LocationChangedService: the platform LocationManager, local storage,
 * endpoint and days. The injector keeps one provider per field. injectMembers fetches a value from
 * each and hands it to the matching static setter, which assigns it directly. The setters are
 * public and static, so one field can be replaced without running the whole injection.
 */
package tr.com.solranor.besvakit.view;

import android.location.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.util.Days;

public final class LocationChangedService_MembersInjector implements MembersInjector<LocationChangedService> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<Days> daysProvider;

  /**
   * No provider is checked here. A null one surfaces as a NullPointerException only when
   * injectMembers reaches its get call.
   */
  public LocationChangedService_MembersInjector(
      Provider<LocationManager> locationManagerProvider, Provider<LocalStorage> localStorageProvider, Provider<Endpoint> endpointProvider, Provider<Days> daysProvider) {  
    this.locationManagerProvider = locationManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.endpointProvider = endpointProvider;
    this.daysProvider = daysProvider;
  }

  public static MembersInjector<LocationChangedService> create(
      Provider<LocationManager> locationManagerProvider, Provider<LocalStorage> localStorageProvider, Provider<Endpoint> endpointProvider, Provider<Days> daysProvider) {  
 return new LocationChangedService_MembersInjector(locationManagerProvider, localStorageProvider, endpointProvider, daysProvider);
  }

  @Override
  public void injectMembers(LocationChangedService instance) {
    // Fetch and write alternate in this order, so an exception from a later provider leaves the
    // earlier fields already injected.
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    injectDays(instance, daysProvider.get());
  }

  /**
   * Each of the four static setters assigns a single field, does not check for null, and can be
   * used alone.
   */
  public static void injectLocationManager(LocationChangedService instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectLocalStorage(LocationChangedService instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectEndpoint(LocationChangedService instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectDays(LocationChangedService instance, Days days) {
    instance.days = days;
  }
}
