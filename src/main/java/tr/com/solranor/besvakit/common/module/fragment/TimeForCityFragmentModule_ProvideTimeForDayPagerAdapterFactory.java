/*
 * Builds the TimeForDayPagerAdapter from the TimeForCityFragmentView and the ObservableList of
 * TimeForDay by passing both to the module's provideTimeForDayPagerAdapter method. The resulting
 * adapter is consumed by the city view model factory, which receives the same view and data set
 * bindings, so the adapter and the view model are wired to one list only when the data set binding
 * yields a single instance.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.TimeForDay;
import tr.com.solranor.besvakit.view.TimeForCityFragmentView;
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter;

public final class TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory implements Factory<TimeForDayPagerAdapter> {
  private final TimeForCityFragmentModule module;

  private final Provider<TimeForCityFragmentView> viewProvider;

  private final Provider<ObservableList<TimeForDay>> dataSetProvider;

  public TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory(
      TimeForCityFragmentModule module, Provider<TimeForCityFragmentView> viewProvider,
      Provider<ObservableList<TimeForDay>> dataSetProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSetProvider = dataSetProvider;
  }

  /**
   * Queries the view provider before the data set provider, following Java's left-to-right
   * evaluation of arguments. If the module returns null, a NullPointerException with the message
   * shown is thrown instead of handing a null adapter to the view model.
   */
  @Override
  public TimeForDayPagerAdapter get() {
    return Preconditions.checkNotNull(
        module.provideTimeForDayPagerAdapter(viewProvider.get(), dataSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory create(
      TimeForCityFragmentModule module, Provider<TimeForCityFragmentView> viewProvider,
      Provider<ObservableList<TimeForDay>> dataSetProvider) {
    return new TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory(module, viewProvider, dataSetProvider);
  }

  /**
   * Static form that takes the view and list directly; the caller decides which list instance the
   * adapter is built on.
   */
  public static TimeForDayPagerAdapter proxyProvideTimeForDayPagerAdapter(
      TimeForCityFragmentModule instance, TimeForCityFragmentView view,
      ObservableList<TimeForDay> dataSet) {
    return Preconditions.checkNotNull(
        instance.provideTimeForDayPagerAdapter(view, dataSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
