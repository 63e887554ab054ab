/*
 * Hands out a DataSender by passing the Context from its provider to AppModule.provideDataSender
 * each time get is called. A null result is rejected with a NullPointerException. The static proxy
 * does the same for a caller that already has the module and a Context.
 */
package tr.com.solranor.besvakit.common.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.analytics.DataSender;

public final class AppModule_ProvideDataSenderFactory implements Factory<DataSender> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataSenderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSender get() {
    // The Context is read on every call, so this class holds no value between calls.
    return Preconditions.checkNotNull(
        module.provideDataSender(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDataSenderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDataSenderFactory(module, contextProvider);
  }

  public static DataSender proxyProvideDataSender(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDataSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
