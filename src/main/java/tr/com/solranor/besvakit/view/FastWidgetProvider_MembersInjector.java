/*
 * Sets the localStorage field of a FastWidgetProvider from one provider. Each injectMembers call
 * asks the provider again and writes the result through injectLocalStorage.
 */
package tr.com.solranor.besvakit.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;

public final class FastWidgetProvider_MembersInjector implements MembersInjector<FastWidgetProvider> {
  private final Provider<LocalStorage> localStorageProvider;

  public FastWidgetProvider_MembersInjector(Provider<LocalStorage> localStorageProvider) {  
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<FastWidgetProvider> create(Provider<LocalStorage> localStorageProvider) {  
 return new FastWidgetProvider_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(FastWidgetProvider instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * This is a direct assignment with no check, so a null argument leaves the field null.
   */
  public static void injectLocalStorage(FastWidgetProvider instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
