/*
 * Assembles the TimeForCityFragmentViewModel from the fragment's view, the TimeForDay data set and
 * a TimeForDayPagerAdapter. The adapter provider is itself fed by the view and data set bindings,
 * so one get() here can pull the view and the list through two routes. Whether both routes deliver
 * the same instances depends on how those bindings are scoped. Both get() and the static proxy
 * call the module's provideTimeForCityFragmentViewModel method and reject a null result.
 */
package tr.com.solranor.besvakit.common.module.fragment;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.TimeForDay;
import tr.com.solranor.besvakit.view.TimeForCityFragmentView;
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter;
import tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel;

public final class TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory implements Factory<TimeForCityFragmentViewModel> {
  private final TimeForCityFragmentModule module;

  private final Provider<TimeForCityFragmentView> viewProvider;

  private final Provider<ObservableList<TimeForDay>> dataSetProvider;

  private final Provider<TimeForDayPagerAdapter> timeForDayPagerAdapterProvider;

  /**
   * Holds the three providers unresolved; nothing is built until get() is called.
   */
  public TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory(
      TimeForCityFragmentModule module, Provider<TimeForCityFragmentView> viewProvider,
      Provider<ObservableList<TimeForDay>> dataSetProvider,
      Provider<TimeForDayPagerAdapter> timeForDayPagerAdapterProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSetProvider = dataSetProvider;
    this.timeForDayPagerAdapterProvider = timeForDayPagerAdapterProvider;
  }

  /**
   * Arguments are evaluated left to right, so the view is resolved first, then the data set, then
   * the adapter, which may resolve the view and data set again through its own providers. An
   * exception from any provider stops the call before the module method runs, and a null view
   * model throws a NullPointerException.
   */
  @Override
  public TimeForCityFragmentViewModel get() {
    return Preconditions.checkNotNull(
        module.provideTimeForCityFragmentViewModel(viewProvider.get(), dataSetProvider.get(), timeForDayPagerAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory create(
      TimeForCityFragmentModule module, Provider<TimeForCityFragmentView> viewProvider,
      Provider<ObservableList<TimeForDay>> dataSetProvider,
      Provider<TimeForDayPagerAdapter> timeForDayPagerAdapterProvider) {
    return new TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory(module, viewProvider, dataSetProvider, timeForDayPagerAdapterProvider);
  }

  /**
   * Accepts the view, list and adapter already resolved and makes the same null-checked module
   * call.
   */
  public static TimeForCityFragmentViewModel proxyProvideTimeForCityFragmentViewModel(
      TimeForCityFragmentModule instance, TimeForCityFragmentView view,
      ObservableList<TimeForDay> dataSet, TimeForDayPagerAdapter timeForDayPagerAdapter) {
    return Preconditions.checkNotNull(
        instance.provideTimeForCityFragmentViewModel(view, dataSet, timeForDayPagerAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
