/*
 * Supplies the ViewDataBinding for MainActivity by resolving the activity from its provider and
 * handing it to MainActivityModule.provideViewDataBinding. Nothing is cached, so each get() call
 * asks the module again. A null binding fails at once with a NullPointerException that carries the
 * message shown.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.MainActivity;

public final class MainActivityModule_ProvideViewDataBindingFactory implements Factory<ViewDataBinding> {
  private final MainActivityModule module;
  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideViewDataBindingFactory(MainActivityModule module, Provider<MainActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewDataBinding get() {  
    return Preconditions.checkNotNull(
        module.provideViewDataBinding(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static MainActivityModule_ProvideViewDataBindingFactory create(MainActivityModule module, Provider<MainActivity> activityProvider) {  
    return new MainActivityModule_ProvideViewDataBindingFactory(module, activityProvider);
  }

  /** Proxies {@link MainActivityModule#provideViewDataBinding(MainActivity)}. */
  public static ViewDataBinding proxyProvideViewDataBinding(MainActivityModule instance, MainActivity activity) {
    // The activity is passed straight through with no provider lookup, and the same null check
    // applies.
    return Preconditions.checkNotNull(
        instance.provideViewDataBinding(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
