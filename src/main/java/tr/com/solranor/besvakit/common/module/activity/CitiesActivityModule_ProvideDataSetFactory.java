/*
 * Supplies the observable list of SelectedCityViewModel by calling the module's provideDataSet,
 * which takes no inputs. The factory holds only the module. It does not cache, so every get()
 * returns whatever the module produces on that call.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tr.com.solranor.besvakit.vm.SelectedCityViewModel;

public final class CitiesActivityModule_ProvideDataSetFactory implements Factory<ObservableList<SelectedCityViewModel>> {
  private final CitiesActivityModule module;

  public CitiesActivityModule_ProvideDataSetFactory(CitiesActivityModule module) {
    this.module = module;
  }

  @Override
  public ObservableList<SelectedCityViewModel> get() {
    // A null list from the module throws a NullPointerException with this message rather than
    // reaching the adapter or the view model.
    return Preconditions.checkNotNull(
        module.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitiesActivityModule_ProvideDataSetFactory create(CitiesActivityModule module) {
    return new CitiesActivityModule_ProvideDataSetFactory(module);
  }

  public static ObservableList<SelectedCityViewModel> proxyProvideDataSet(
      CitiesActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
