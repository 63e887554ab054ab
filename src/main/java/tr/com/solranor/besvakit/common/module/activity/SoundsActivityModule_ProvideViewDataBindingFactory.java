/*
 * Supplies the SoundsActivity's ViewDataBinding to Dagger by handing the activity from its
 * provider to the module's provideViewDataBinding method and refusing a null result. get() serves
 * the object graph, while the static proxy method runs the same module call on arguments the
 * caller passes in directly.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.SoundsActivity;

public final class SoundsActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final SoundsActivityModule module;

  private final Provider<SoundsActivity> activityProvider;

  public SoundsActivityModule_ProvideViewDataBindingFactory(SoundsActivityModule module,
      Provider<SoundsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Asks the provider for the activity on every call, so any reuse of the activity or the binding
   * comes from how that provider and the module are scoped. A null binding fails here with a
   * NullPointerException carrying the message shown, not later at the injection site.
   */
  @Override
  public ViewDataBinding get() {
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SoundsActivityModule_ProvideViewDataBindingFactory create(
      SoundsActivityModule module, Provider<SoundsActivity> activityProvider) {
    return new SoundsActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  /**
   * Applies the same null check as get() for callers that already hold a module and an activity.
   */
  public static ViewDataBinding proxyProvideViewDataBinding(SoundsActivityModule instance,
      SoundsActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
