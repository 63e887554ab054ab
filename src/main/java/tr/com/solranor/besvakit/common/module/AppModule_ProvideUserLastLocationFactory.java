/*
 * Yields a String Preference by giving the RxSharedPreferences from its provider to
 * AppModule.provideUserLastLocation whenever get is called. If the module returns null, it throws
 * a NullPointerException with the stated message. The constructor and create only store the module
 * and provider, so no preference work happens until get. The static proxy makes the same call on
 * values the caller supplies.
 */
package tr.com.solranor.besvakit.common.module;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserLastLocationFactory implements Factory<Preference<String>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> sharedPreferenceProvider;

  public AppModule_ProvideUserLastLocationFactory(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    this.module = module;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public Preference<String> get() {
    // The provider lookup and the module call happen together on each call, with nothing cached.
    return Preconditions.checkNotNull(
        module.provideUserLastLocation(sharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserLastLocationFactory create(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    return new AppModule_ProvideUserLastLocationFactory(module, sharedPreferenceProvider);
  }

  public static Preference<String> proxyProvideUserLastLocation(AppModule instance,
      RxSharedPreferences rxPref) {
    return Preconditions.checkNotNull(
        instance.provideUserLastLocation(rxPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
