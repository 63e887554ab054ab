/*
 * Builds a CitiesActivityViewModel from eight dependencies: view, local storage, days, endpoint,
 * data set, layout manager, adapter and data sender. Each comes from its own provider and is
 * handed to the module's provideCitiesActivityViewModel. The constructor and create only store the
 * providers, so every dependency is resolved lazily when get() runs. Nothing is cached, and each
 * call to get() resolves all eight providers again before calling the module. The static proxy
 * accepts the eight objects directly for callers that already hold them.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView.LayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.util.Days;
import tr.com.solranor.besvakit.view.CitiesActivityView;
import tr.com.solranor.besvakit.view.adapters.CitiesAdapter;
import tr.com.solranor.besvakit.vm.CitiesActivityViewModel;
import tr.com.solranor.besvakit.vm.SelectedCityViewModel;

public final class CitiesActivityModule_ProvideCitiesActivityViewModelFactory implements Factory<CitiesActivityViewModel> {
  private final CitiesActivityModule module;

  /**
   * Each of these providers is called exactly once per get(), in the order of the module method's
   * parameters.
   */
  private final Provider<CitiesActivityView> viewProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<Days> daysProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<ObservableList<SelectedCityViewModel>> dataSetProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  private final Provider<CitiesAdapter> adapterProvider;

  private final Provider<DataSender> dataSenderProvider;

  public CitiesActivityModule_ProvideCitiesActivityViewModelFactory(
      CitiesActivityModule module,
      Provider<CitiesActivityView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<Days> daysProvider,
      Provider<Endpoint> endpointProvider,
      Provider<ObservableList<SelectedCityViewModel>> dataSetProvider,
      Provider<LayoutManager> layoutManagerProvider,
      Provider<CitiesAdapter> adapterProvider,
      Provider<DataSender> dataSenderProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.daysProvider = daysProvider;
    this.endpointProvider = endpointProvider;
    this.dataSetProvider = dataSetProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.dataSenderProvider = dataSenderProvider;
  }

  @Override
  public CitiesActivityViewModel get() {
    // Java evaluates the arguments left to right, so the view is resolved first and the data
    // sender last; an exception from any provider stops the chain before the module runs. The
    // adapter binding gets its list through its own data set provider, so the adapter's list and
    // the dataSet passed here are the same object only if that binding returns one instance each
    // time. Nothing in this class ensures that. A null view model is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCitiesActivityViewModel(
            viewProvider.get(),
            localStorageProvider.get(),
            daysProvider.get(),
            endpointProvider.get(),
            dataSetProvider.get(),
            layoutManagerProvider.get(),
            adapterProvider.get(),
            dataSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the argument order must match the constructor's, because
   * several providers share similar shapes and are told apart only by position.
   */
  public static CitiesActivityModule_ProvideCitiesActivityViewModelFactory create(
      CitiesActivityModule module,
      Provider<CitiesActivityView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<Days> daysProvider,
      Provider<Endpoint> endpointProvider,
      Provider<ObservableList<SelectedCityViewModel>> dataSetProvider,
      Provider<LayoutManager> layoutManagerProvider,
      Provider<CitiesAdapter> adapterProvider,
      Provider<DataSender> dataSenderProvider) {
    return new CitiesActivityModule_ProvideCitiesActivityViewModelFactory(
        module,
        viewProvider,
        localStorageProvider,
        daysProvider,
        endpointProvider,
        dataSetProvider,
        layoutManagerProvider,
        adapterProvider,
        dataSenderProvider);
  }

  /**
   * Takes already resolved objects in the same order as get() passes them and applies the same
   * non-null check to the module's result.
   */
  public static CitiesActivityViewModel proxyProvideCitiesActivityViewModel(
      CitiesActivityModule instance,
      CitiesActivityView view,
      LocalStorage localStorage,
      Days days,
      Endpoint endpoint,
      ObservableList<SelectedCityViewModel> dataSet,
      LayoutManager layoutManager,
      CitiesAdapter adapter,
      DataSender dataSender) {
    return Preconditions.checkNotNull(
        instance.provideCitiesActivityViewModel(
            view, localStorage, days, endpoint, dataSet, layoutManager, adapter, dataSender),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
