/*
 * Provides an Integer Preference by passing the RxSharedPreferences from its provider to
 * AppModule.provideUserAllowLocationPreference each time get runs. A null from the module is
 * refused with a NullPointerException carrying the given message. The static proxy offers the same
 * call to a caller that holds the module and an RxSharedPreferences.
 */
package tr.com.solranor.besvakit.common.module;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserAllowLocationPreferenceFactory implements Factory<Preference<Integer>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> sharedPreferenceProvider;

  public AppModule_ProvideUserAllowLocationPreferenceFactory(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    this.module = module;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public Preference<Integer> get() {
    // No Preference is kept between calls. Each get obtains its input from the provider and asks
    // the module again.
    return Preconditions.checkNotNull(
        module.provideUserAllowLocationPreference(sharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserAllowLocationPreferenceFactory create(AppModule module,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    return new AppModule_ProvideUserAllowLocationPreferenceFactory(module, sharedPreferenceProvider);
  }

  public static Preference<Integer> proxyProvideUserAllowLocationPreference(AppModule instance,
      RxSharedPreferences rxPref) {
    return Preconditions.checkNotNull(
        instance.provideUserAllowLocationPreference(rxPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
