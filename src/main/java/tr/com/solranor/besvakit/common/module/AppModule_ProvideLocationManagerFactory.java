/*
 * Dagger factory for LocationManager. get fetches a Context from contextProvider, passes it to
 * provideLocationManager, and throws NullPointerException with the message on a null result.
 * proxyProvideLocationManager does the same with a module instance and a Context given directly,
 * and create only constructs the factory.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // Both the Context and the manager are requested again on every get.
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideLocationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager proxyProvideLocationManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
