/*
 * Supplies the observable list of CityEntity by calling the module's provideDataSet, which has no
 * inputs. The module is the only state held. Every get() returns the module's result for that
 * call, with no caching here.
 */
package tr.com.solranor.besvakit.common.module.activity;

import android.databinding.ObservableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tr.com.solranor.besvakit.model.CityEntity;

public final class MainActivityModule_ProvideDataSetFactory implements Factory<ObservableList<CityEntity>> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideDataSetFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ObservableList<CityEntity> get() {
    // A null list from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideDataSetFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideDataSetFactory(module);
  }

  public static ObservableList<CityEntity> proxyProvideDataSet(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
