/*
 * Sets the DataSender field of an ActionPreference from a provider, either through injectMembers
 * or through the static injectDataSender helper.
 */
package tr.com.solranor.besvakit.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.analytics.DataSender;

public final class ActionPreference_MembersInjector implements MembersInjector<ActionPreference> {
  /**
   * Resolved once per injectMembers call, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<DataSender> dataSenderProvider;

  public ActionPreference_MembersInjector(Provider<DataSender> dataSenderProvider) {
    this.dataSenderProvider = dataSenderProvider;
  }

  public static MembersInjector<ActionPreference> create(
      Provider<DataSender> dataSenderProvider) {
    // Factory equivalent to the constructor, typed as the MembersInjector interface.
    return new ActionPreference_MembersInjector(dataSenderProvider);
  }

  @Override
  public void injectMembers(ActionPreference instance) {
    injectDataSender(instance, dataSenderProvider.get());
  }

  /**
   * Assigns the field directly, so the preference's dataSender must be reachable from this
   * package.
   */
  public static void injectDataSender(ActionPreference instance, DataSender dataSender) {
    instance.dataSender = dataSender;
  }
}
