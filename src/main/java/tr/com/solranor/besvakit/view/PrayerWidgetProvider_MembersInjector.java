/*
 * Fills the days and localStorage fields of a PrayerWidgetProvider. injectMembers gets one value
 * from each provider, days first, and passes it to the matching static setter.
 */
package tr.com.solranor.besvakit.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.util.Days;

public final class PrayerWidgetProvider_MembersInjector implements MembersInjector<PrayerWidgetProvider> {
  private final Provider<Days> daysProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Neither provider is checked for null; a null one fails when injectMembers calls get.
   */
  public PrayerWidgetProvider_MembersInjector(
      Provider<Days> daysProvider, Provider<LocalStorage> localStorageProvider) {  
    this.daysProvider = daysProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<PrayerWidgetProvider> create(
      Provider<Days> daysProvider, Provider<LocalStorage> localStorageProvider) {  
 return new PrayerWidgetProvider_MembersInjector(daysProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(PrayerWidgetProvider instance) {
    injectDays(instance, daysProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Both setters assign directly with no null check, and either may be called separately to
   * replace just one field.
   */
  public static void injectDays(PrayerWidgetProvider instance, Days days) {
    instance.days = days;
  }

  public static void injectLocalStorage(PrayerWidgetProvider instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
