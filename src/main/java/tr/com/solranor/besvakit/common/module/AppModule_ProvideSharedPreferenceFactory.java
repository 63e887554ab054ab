/*
 * Dagger factory for RxSharedPreferences. get fetches a Context from contextProvider, passes it to
 * provideSharedPreference, and throws NullPointerException with the message on a null result.
 * proxyProvideSharedPreference applies the same check to a module instance and a Context given
 * directly, and create only constructs the factory.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferenceFactory implements Factory<RxSharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // Nothing is cached here, so every get requests the Context and calls provideSharedPreference
    // again.
    return Preconditions.checkNotNull(
        module.provideSharedPreference(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSharedPreferenceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static RxSharedPreferences proxyProvideSharedPreference(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
