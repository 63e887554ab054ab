/*
 * Supplies a CitiesActivityView by passing the activity from activityProvider to the module's
 * provideCitiesActivityView. Construction, or the equivalent static create, only stores
 * references. Every get() resolves the activity and calls the module again, and the static proxy
 * does the same with an activity that is passed in.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.CitiesActivity;
import tr.com.solranor.besvakit.view.CitiesActivityView;

public final class CitiesActivityModule_ProvideCitiesActivityViewFactory implements Factory<CitiesActivityView> {
  private final CitiesActivityModule module;

  private final Provider<CitiesActivity> activityProvider;

  public CitiesActivityModule_ProvideCitiesActivityViewFactory(
      CitiesActivityModule module, Provider<CitiesActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CitiesActivityView get() {
    // A null view from the module ends in a NullPointerException carrying this message instead of
    // a null return.
    return Preconditions.checkNotNull(
        module.provideCitiesActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitiesActivityModule_ProvideCitiesActivityViewFactory create(
      CitiesActivityModule module, Provider<CitiesActivity> activityProvider) {
    return new CitiesActivityModule_ProvideCitiesActivityViewFactory(module, activityProvider);
  }

  public static CitiesActivityView proxyProvideCitiesActivityView(
      CitiesActivityModule instance, CitiesActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideCitiesActivityView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
