/*
 * Supplies the ObservableList of TimeForDay entries that the pager adapter and the city view model
 * factories both depend on. It takes no inputs and calls only the module's provideDataSet method.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tr.com.solranor.besvakit.model.TimeForDay;

public final class TimeForCityFragmentModule_ProvideDataSetFactory implements Factory<ObservableList<TimeForDay>> {
  private final TimeForCityFragmentModule module;

  public TimeForCityFragmentModule_ProvideDataSetFactory(TimeForCityFragmentModule module) {
    this.module = module;
  }

  /**
   * Calls provideDataSet on every get(), so the adapter and view model see one shared list only if
   * this binding is scoped or the module returns the same instance. A null list throws a
   * NullPointerException.
   */
  @Override
  public ObservableList<TimeForDay> get() {
    return Preconditions.checkNotNull(
        module.provideDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForCityFragmentModule_ProvideDataSetFactory create(
      TimeForCityFragmentModule module) {
    return new TimeForCityFragmentModule_ProvideDataSetFactory(module);
  }

  /**
   * Static route to the same module call, with the same null check.
   */
  public static ObservableList<TimeForDay> proxyProvideDataSet(TimeForCityFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
