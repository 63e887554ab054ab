/*
 * Yields a FusedLocationProviderClient from AppModule.provideFusedLocationClient, feeding it the
 * Context taken from its provider on each get call. A null result is rejected with a
 * NullPointerException. The static proxy accepts the module and Context directly.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFusedLocationClientFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Nothing is cached here. Each get asks the provider for a Context and the module for a
    // client, so whether clients are shared is decided outside this class.
    return Preconditions.checkNotNull(
        module.provideFusedLocationClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFusedLocationClientFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFusedLocationClientFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient proxyProvideFusedLocationClient(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideFusedLocationClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
