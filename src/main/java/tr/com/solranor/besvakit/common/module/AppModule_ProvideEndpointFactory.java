/*
 * Builds the Endpoint by taking a Retrofit from its provider and passing it to
 * AppModule.provideEndpoint on each get call. A Retrofit must therefore be obtainable before an
 * Endpoint can be. A null result raises a NullPointerException. The static proxy performs the same
 * step with a Retrofit the caller supplies.
 */
package tr.com.solranor.besvakit.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tr.com.solranor.besvakit.net.Endpoint;

public final class AppModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideEndpointFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Endpoint get() {
    return Preconditions.checkNotNull(
        module.provideEndpoint(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideEndpointFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideEndpointFactory(module, retrofitProvider);
  }

  public static Endpoint proxyProvideEndpoint(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideEndpoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
