/*
 * Injects a TitlePreferenceCategory with its DataSender, obtained from a provider when
 * injectMembers runs and assigned directly to the category's dataSender field.
 */
package tr.com.solranor.besvakit.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.analytics.DataSender;

public final class TitlePreferenceCategory_MembersInjector implements MembersInjector<TitlePreferenceCategory> {
  /**
   * Resolved on each injectMembers call rather than once at construction.
   */
  private final Provider<DataSender> dataSenderProvider;

  public TitlePreferenceCategory_MembersInjector(Provider<DataSender> dataSenderProvider) {
    this.dataSenderProvider = dataSenderProvider;
  }

  public static MembersInjector<TitlePreferenceCategory> create(
      Provider<DataSender> dataSenderProvider) {
    // Static factory returning the injector as a MembersInjector, equivalent to calling the
    // constructor.
    return new TitlePreferenceCategory_MembersInjector(dataSenderProvider);
  }

  @Override
  public void injectMembers(TitlePreferenceCategory instance) {
    injectDataSender(instance, dataSenderProvider.get());
  }

  /**
   * Can be called without a provider to set a specific DataSender. It relies on package access to
   * the category's field.
   */
  public static void injectDataSender(TitlePreferenceCategory instance, DataSender dataSender) {
    instance.dataSender = dataSender;
  }
}
