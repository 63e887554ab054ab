/*
 * Supplies a MainActivityView by passing the activity from activityProvider to the module's
 * provideMainActivityView. The constructor and create only store references. Every get() resolves
 * the activity and calls the module again, and the static proxy does the same for an activity
 * already in hand.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.MainActivityView;

public final class MainActivityModule_ProvideMainActivityViewFactory implements Factory<MainActivityView> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideMainActivityViewFactory(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainActivityView get() {
    // A null view from the module throws a NullPointerException with this message, so dependents
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideMainActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideMainActivityViewFactory create(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideMainActivityViewFactory(module, activityProvider);
  }

  public static MainActivityView proxyProvideMainActivityView(
      MainActivityModule instance, MainActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideMainActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
