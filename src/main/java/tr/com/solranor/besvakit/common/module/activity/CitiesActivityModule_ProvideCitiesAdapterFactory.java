/*
 * Supplies a CitiesAdapter by resolving the list of SelectedCityViewModel from dataSetProvider and
 * passing it to the module's provideCitiesAdapter. Only references are stored at construction.
 * Every get() fetches the list and builds through the module again, and a null adapter ends in an
 * exception.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.view.adapters.CitiesAdapter;
import tr.com.solranor.besvakit.vm.SelectedCityViewModel;

public final class CitiesActivityModule_ProvideCitiesAdapterFactory implements Factory<CitiesAdapter> {
  private final CitiesActivityModule module;

  private final Provider<ObservableList<SelectedCityViewModel>> dataSetProvider;

  public CitiesActivityModule_ProvideCitiesAdapterFactory(
      CitiesActivityModule module,
      Provider<ObservableList<SelectedCityViewModel>> dataSetProvider) {
    this.module = module;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public CitiesAdapter get() {
    // The list is fetched fresh on every call, so repeated get() calls share one list only if the
    // data set binding returns the same instance; a null adapter throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideCitiesAdapter(dataSetProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitiesActivityModule_ProvideCitiesAdapterFactory create(
      CitiesActivityModule module,
      Provider<ObservableList<SelectedCityViewModel>> dataSetProvider) {
    return new CitiesActivityModule_ProvideCitiesAdapterFactory(module, dataSetProvider);
  }

  public static CitiesAdapter proxyProvideCitiesAdapter(
      CitiesActivityModule instance, ObservableList<SelectedCityViewModel> dataSet) {
    return Preconditions.checkNotNull(
        instance.provideCitiesAdapter(dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
