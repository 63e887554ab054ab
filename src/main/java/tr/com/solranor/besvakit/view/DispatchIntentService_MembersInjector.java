/*
 * Fills five fields of a DispatchIntentService from providers held by the injector: days,
 * endpoint, local storage, shared preferences and schedule manager. injectMembers asks each
 * provider for a value in turn and passes it to the matching static inject method, which writes
 * straight into the service's field. Those static methods can also be called on their own to set a
 * single field without touching the others.
 */
package tr.com.solranor.besvakit.view;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.common.ScheduleManager;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.util.Days;

public final class DispatchIntentService_MembersInjector implements MembersInjector<DispatchIntentService> {
  private final Provider<Days> daysProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<RxSharedPreferences> sharedPreferenceProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  /**
   * The providers are kept as given with no null checks, so a null provider fails only when
   * injectMembers calls get on it.
   */
  public DispatchIntentService_MembersInjector(
      Provider<Days> daysProvider, Provider<Endpoint> endpointProvider, Provider<LocalStorage> localStorageProvider, Provider<RxSharedPreferences> sharedPreferenceProvider, Provider<ScheduleManager> scheduleManagerProvider) {  
    this.daysProvider = daysProvider;
    this.endpointProvider = endpointProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static MembersInjector<DispatchIntentService> create(
      Provider<Days> daysProvider, Provider<Endpoint> endpointProvider, Provider<LocalStorage> localStorageProvider, Provider<RxSharedPreferences> sharedPreferenceProvider, Provider<ScheduleManager> scheduleManagerProvider) {  
 return new DispatchIntentService_MembersInjector(daysProvider, endpointProvider, localStorageProvider, sharedPreferenceProvider, scheduleManagerProvider);
  }

  @Override
  public void injectMembers(DispatchIntentService instance) {
    // Each get happens just before its own write, in this order. If a provider throws, the fields
    // already written stay set and the later ones keep their old values.
    injectDays(instance, daysProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectScheduleManager(instance, scheduleManagerProvider.get());
  }

  /**
   * This and the other static setters are plain assignments with no checks, so passing null clears
   * the field. Each field must be visible from this package for the write to compile.
   */
  public static void injectDays(DispatchIntentService instance, Days days) {
    instance.days = days;
  }

  public static void injectEndpoint(DispatchIntentService instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectLocalStorage(DispatchIntentService instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPreference(DispatchIntentService instance, RxSharedPreferences sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectScheduleManager(DispatchIntentService instance, ScheduleManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }
}
