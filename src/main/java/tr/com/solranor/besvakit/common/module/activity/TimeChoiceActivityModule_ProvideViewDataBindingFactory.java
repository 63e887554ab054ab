/*
 * Supplies the TimeChoiceActivity's ViewDataBinding by passing the activity from its provider to
 * the module's provideViewDataBinding method. It has the same shape as the sounds binding factory,
 * but it is tied to TimeChoiceActivityModule, so the two bindings come from separate modules and
 * separate activities.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.TimeChoiceActivity;

public final class TimeChoiceActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final TimeChoiceActivityModule module;

  private final Provider<TimeChoiceActivity> activityProvider;

  public TimeChoiceActivityModule_ProvideViewDataBindingFactory(TimeChoiceActivityModule module,
      Provider<TimeChoiceActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Resolves the activity anew on each call and throws a NullPointerException if the module
   * returns a null binding, so a missing layout binding surfaces at injection time.
   */
  @Override
  public ViewDataBinding get() {
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeChoiceActivityModule_ProvideViewDataBindingFactory create(
      TimeChoiceActivityModule module, Provider<TimeChoiceActivity> activityProvider) {
    return new TimeChoiceActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  /**
   * Direct route to the module method for a given activity, with the identical null rejection.
   */
  public static ViewDataBinding proxyProvideViewDataBinding(TimeChoiceActivityModule instance,
      TimeChoiceActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
