/*
 * Dagger factory for Retrofit. get takes an OkHttpClient and a Gson from their providers, passes
 * both to the module's providesRetrofit, and throws NullPointerException with the message if that
 * returns null. proxyProvidesRetrofit applies the same check to a module and arguments given
 * directly.
 */
package tr.com.solranor.besvakit.common.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidesRetrofitFactory(AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before the Gson, in argument order, and both are requested again on
    // every get.
    return Preconditions.checkNotNull(
        module.providesRetrofit(clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesRetrofitFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesRetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvidesRetrofit(AppModule instance, OkHttpClient client,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.providesRetrofit(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
