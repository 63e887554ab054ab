/*
 * Makes a ScheduleManager by pulling a Context and an RxSharedPreferences from their two providers
 * and passing both to AppModule.provideScheduleManager on each get call. Both inputs are resolved
 * at call time, not when the factory is built, so the constructor only stores references. A null
 * result triggers a NullPointerException. The static proxy does the same with arguments the caller
 * passes in.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.ScheduleManager;

public final class AppModule_ProvideScheduleManagerFactory implements Factory<ScheduleManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxSharedPreferences> sharedPreferenceProvider;

  public AppModule_ProvideScheduleManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public ScheduleManager get() {
    // Argument order is fixed: the Context comes first, then the shared preferences, matching the
    // parameter order of the module method.
    return Preconditions.checkNotNull(
        module.provideScheduleManager(contextProvider.get(), sharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideScheduleManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<RxSharedPreferences> sharedPreferenceProvider) {
    return new AppModule_ProvideScheduleManagerFactory(module, contextProvider, sharedPreferenceProvider);
  }

  public static ScheduleManager proxyProvideScheduleManager(AppModule instance, Context context,
      RxSharedPreferences rxPref) {
    return Preconditions.checkNotNull(
        instance.provideScheduleManager(context, rxPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
