/*
 * Supplies a LocalStorage by asking AppModule.privateLocalStorage for one. Each get call passes it
 * a Context and a Boolean Preference taken fresh from the two providers. The result is checked, so
 * a null from the module fails at once with a NullPointerException carrying the given message
 * instead of spreading. The static proxy makes the same checked call with a module, Context and
 * Preference the caller already holds.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;

import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;

public final class AppModule_PrivateLocalStorageFactory implements Factory<LocalStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preference<Boolean>> launchPreferenceProvider;

  public AppModule_PrivateLocalStorageFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<Preference<Boolean>> launchPreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.launchPreferenceProvider = launchPreferenceProvider;
  }

  @Override
  public LocalStorage get() {
    // Both providers are queried here rather than in the constructor, so their values are resolved
    // only when a LocalStorage is asked for. The module is called again on every get, and this
    // class keeps no copy of the result.
    return Preconditions.checkNotNull(
        module.privateLocalStorage(contextProvider.get(), launchPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_PrivateLocalStorageFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Preference<Boolean>> launchPreferenceProvider) {
    return new AppModule_PrivateLocalStorageFactory(module, contextProvider, launchPreferenceProvider);
  }

  public static LocalStorage proxyPrivateLocalStorage(AppModule instance, Context context,
      Preference<Boolean> launchPreference) {
    return Preconditions.checkNotNull(
        instance.privateLocalStorage(context, launchPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
