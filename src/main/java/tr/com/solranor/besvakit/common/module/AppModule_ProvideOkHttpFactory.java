/*
 * Returns an OkHttpClient straight from AppModule.provideOkHttp, with no provider inputs, and
 * throws a NullPointerException if the module returns null.
 */
package tr.com.solranor.besvakit.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideOkHttpFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // The module is called again on every get, so this class by itself does not make the client a
    // single shared instance.
    return Preconditions.checkNotNull(
        module.provideOkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideOkHttpFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttp(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
