/*
 * Produces a Days value by fetching a LocalStorage from its provider and handing it to
 * AppModule.provideDays, once per get call. A null from the module stops with a
 * NullPointerException carrying the given message. The constructor and create only store the
 * module and provider, so nothing is built until get runs.
 */
package tr.com.solranor.besvakit.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.util.Days;

public final class AppModule_ProvideDaysFactory implements Factory<Days> {
  private final AppModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public AppModule_ProvideDaysFactory(AppModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public Days get() {
    return Preconditions.checkNotNull(
        module.provideDays(localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDaysFactory create(AppModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new AppModule_ProvideDaysFactory(module, localStorageProvider);
  }

  /**
   * Skips the provider when a LocalStorage is already on hand, with the same null check as get.
   */
  public static Days proxyProvideDays(AppModule instance, LocalStorage localStorage) {
    return Preconditions.checkNotNull(
        instance.provideDays(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
