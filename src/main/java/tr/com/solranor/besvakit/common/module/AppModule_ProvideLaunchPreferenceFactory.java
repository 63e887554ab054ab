/*
 * Supplies a Boolean Preference by handing the RxSharedPreferences from its provider to
 * AppModule.provideLaunchPreference whenever get is called. Its result has the same
 * Preference<Boolean> type that AppModule_PrivateLocalStorageFactory takes through its launch
 * preference provider. A null result fails with a NullPointerException. The static proxy performs
 * the same call with an RxSharedPreferences already in hand.
 */
package tr.com.solranor.besvakit.common.module;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLaunchPreferenceFactory implements Factory<Preference<Boolean>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> sharedPreferenceProvider;

  public AppModule_ProvideLaunchPreferenceFactory(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    this.module = module;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // The shared preferences are fetched on each call rather than stored in a field.
    return Preconditions.checkNotNull(
        module.provideLaunchPreference(sharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideLaunchPreferenceFactory create(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    return new AppModule_ProvideLaunchPreferenceFactory(module, sharedPreferenceProvider);
  }

  public static Preference<Boolean> proxyProvideLaunchPreference(AppModule instance,
      RxSharedPreferences rxPref) {
    return Preconditions.checkNotNull(
        instance.provideLaunchPreference(rxPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
