/*
 * Builds a MainActivityViewModel from ten dependencies by resolving each from its own provider and
 * passing them to the module's provideMainActivityViewModel. The dependencies are the view, local
 * storage, the CityEntity list, endpoint, two rx preferences, schedule manager, days, pager
 * adapter and data sender. Construction and create only store the providers, so nothing is
 * resolved until get() runs. No instance is cached, and every get() resolves all ten again. The
 * static proxy takes the ten objects directly.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.common.ScheduleManager;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.util.Days;
import tr.com.solranor.besvakit.view.MainActivityView;
import tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter;
import tr.com.solranor.besvakit.vm.MainActivityViewModel;

public final class MainActivityModule_ProvideMainActivityViewModelFactory implements Factory<MainActivityViewModel> {
  private final MainActivityModule module;

  private final Provider<MainActivityView> viewProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ObservableList<CityEntity>> dataSetProvider;

  private final Provider<Endpoint> endpointProvider;

  /**
   * Boolean preference passed to the module as its launch preference; it is resolved per get()
   * like the others.
   */
  private final Provider<Preference<Boolean>> launchPreferenceProvider;

  /**
   * Integer preference passed to the module as its location preference; its generic type differs
   * from the launch preference, so the two cannot be swapped without a compile error.
   */
  private final Provider<Preference<Integer>> locationPreferenceProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  private final Provider<Days> daysProvider;

  /**
   * Supplies the TimeForCityPagerAdapter under the name itemSource, which is the name the module
   * parameter uses.
   */
  private final Provider<TimeForCityPagerAdapter> itemSourceProvider;

  private final Provider<DataSender> dataSenderProvider;

  public MainActivityModule_ProvideMainActivityViewModelFactory(
      MainActivityModule module,
      Provider<MainActivityView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ObservableList<CityEntity>> dataSetProvider,
      Provider<Endpoint> endpointProvider,
      Provider<Preference<Boolean>> launchPreferenceProvider,
      Provider<Preference<Integer>> locationPreferenceProvider,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<Days> daysProvider,
      Provider<TimeForCityPagerAdapter> itemSourceProvider,
      Provider<DataSender> dataSenderProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.dataSetProvider = dataSetProvider;
    this.endpointProvider = endpointProvider;
    this.launchPreferenceProvider = launchPreferenceProvider;
    this.locationPreferenceProvider = locationPreferenceProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.daysProvider = daysProvider;
    this.itemSourceProvider = itemSourceProvider;
    this.dataSenderProvider = dataSenderProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The arguments are evaluated left to right, so the view is resolved first and the data sender
    // last; if any provider throws, the later ones and the module are never called. The dataSet
    // passed here is a separate get() on its provider, so it matches a list used elsewhere only if
    // that binding returns a single instance. A null view model throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideMainActivityViewModel(
            viewProvider.get(),
            localStorageProvider.get(),
            dataSetProvider.get(),
            endpointProvider.get(),
            launchPreferenceProvider.get(),
            locationPreferenceProvider.get(),
            scheduleManagerProvider.get(),
            daysProvider.get(),
            itemSourceProvider.get(),
            dataSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; because several providers share a type shape, such as the two
   * preferences, order is what keeps each one in its slot.
   */
  public static MainActivityModule_ProvideMainActivityViewModelFactory create(
      MainActivityModule module,
      Provider<MainActivityView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ObservableList<CityEntity>> dataSetProvider,
      Provider<Endpoint> endpointProvider,
      Provider<Preference<Boolean>> launchPreferenceProvider,
      Provider<Preference<Integer>> locationPreferenceProvider,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<Days> daysProvider,
      Provider<TimeForCityPagerAdapter> itemSourceProvider,
      Provider<DataSender> dataSenderProvider) {
    return new MainActivityModule_ProvideMainActivityViewModelFactory(
        module,
        viewProvider,
        localStorageProvider,
        dataSetProvider,
        endpointProvider,
        launchPreferenceProvider,
        locationPreferenceProvider,
        scheduleManagerProvider,
        daysProvider,
        itemSourceProvider,
        dataSenderProvider);
  }

  /**
   * Takes the ten resolved objects in the same order get() uses and applies the same non-null rule
   * to the module's result.
   */
  public static MainActivityViewModel proxyProvideMainActivityViewModel(
      MainActivityModule instance,
      MainActivityView view,
      LocalStorage localStorage,
      ObservableList<CityEntity> dataSet,
      Endpoint endpoint,
      Preference<Boolean> launchPreference,
      Preference<Integer> locationPreference,
      ScheduleManager scheduleManager,
      Days days,
      TimeForCityPagerAdapter itemSource,
      DataSender dataSender) {
    return Preconditions.checkNotNull(
        instance.provideMainActivityViewModel(
            view,
            localStorage,
            dataSet,
            endpoint,
            launchPreference,
            locationPreference,
            scheduleManager,
            days,
            itemSource,
            dataSender),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
