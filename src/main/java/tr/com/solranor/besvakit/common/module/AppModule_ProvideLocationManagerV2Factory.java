/*
 * Creates a LocationManagerV2 by taking a FusedLocationProviderClient from its provider and
 * handing it to AppModule.provideLocationManagerV2 on each get call. The client type matches what
 * AppModule_ProvideFusedLocationClientFactory returns. When the two are connected, a
 * LocationManagerV2 therefore depends on a Context further down the chain. A null from the module
 * stops with a NullPointerException.
 */
package tr.com.solranor.besvakit.common.module;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocationManagerV2;

public final class AppModule_ProvideLocationManagerV2Factory implements Factory<LocationManagerV2> {
  private final AppModule module;

  private final Provider<FusedLocationProviderClient> locationProviderClientProvider;

  public AppModule_ProvideLocationManagerV2Factory(AppModule module,
      Provider<FusedLocationProviderClient> locationProviderClientProvider) {
    this.module = module;
    this.locationProviderClientProvider = locationProviderClientProvider;
  }

  @Override
  public LocationManagerV2 get() {
    return Preconditions.checkNotNull(
        module.provideLocationManagerV2(locationProviderClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideLocationManagerV2Factory create(AppModule module,
      Provider<FusedLocationProviderClient> locationProviderClientProvider) {
    return new AppModule_ProvideLocationManagerV2Factory(module, locationProviderClientProvider);
  }

  /**
   * Lets a caller that holds a client and a module skip the provider, applying the same null check
   * as get.
   */
  public static LocationManagerV2 proxyProvideLocationManagerV2(AppModule instance,
      FusedLocationProviderClient locationProviderClient) {
    return Preconditions.checkNotNull(
        instance.provideLocationManagerV2(locationProviderClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
