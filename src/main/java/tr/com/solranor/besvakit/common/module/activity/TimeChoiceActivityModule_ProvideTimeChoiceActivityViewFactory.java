/*
 * Builds the TimeChoiceActivityView binding by passing the TimeChoiceActivity from its provider to
 * the module's provideTimeChoiceActivityView method. The instance path through get() and the
 * static proxy path call the same module method and apply the same null check. Other factories in
 * this package take a Provider<TimeChoiceActivityView>, so this view is what the time choice view
 * model receives.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.TimeChoiceActivity;
import tr.com.solranor.besvakit.view.TimeChoiceActivityView;

public final class TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory implements Factory<TimeChoiceActivityView> {
  private final TimeChoiceActivityModule module;

  private final Provider<TimeChoiceActivity> activityProvider;

  public TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory(
      TimeChoiceActivityModule module, Provider<TimeChoiceActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is fetched lazily at each get(), not in the constructor, so this factory can be
   * built before the activity exists. A null view throws a NullPointerException here.
   */
  @Override
  public TimeChoiceActivityView get() {
    return Preconditions.checkNotNull(
        module.provideTimeChoiceActivityView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory create(
      TimeChoiceActivityModule module, Provider<TimeChoiceActivity> activityProvider) {
    return new TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory(module, activityProvider);
  }

  /**
   * Skips the provider and calls the module directly on a given activity, with the same null
   * rejection.
   */
  public static TimeChoiceActivityView proxyProvideTimeChoiceActivityView(
      TimeChoiceActivityModule instance, TimeChoiceActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideTimeChoiceActivityView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
