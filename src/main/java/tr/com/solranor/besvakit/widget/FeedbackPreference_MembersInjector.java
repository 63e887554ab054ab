/*
 * Gives a FeedbackPreference its DataSender by reading a provider and assigning the result
 * straight to the preference's dataSender field.
 */
package tr.com.solranor.besvakit.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.model.analytics.DataSender;

public final class FeedbackPreference_MembersInjector
    implements MembersInjector<FeedbackPreference> {
  /**
   * Queried on every injection. The injector keeps no value of its own between calls.
   */
  private final Provider<DataSender> dataSenderProvider;

  public FeedbackPreference_MembersInjector(Provider<DataSender> dataSenderProvider) {
    this.dataSenderProvider = dataSenderProvider;
  }

  public static MembersInjector<FeedbackPreference> create(
      Provider<DataSender> dataSenderProvider) {
    // Returns the injector as the MembersInjector interface for callers that only need
    // injectMembers.
    return new FeedbackPreference_MembersInjector(dataSenderProvider);
  }

  @Override
  public void injectMembers(FeedbackPreference instance) {
    injectDataSender(instance, dataSenderProvider.get());
  }

  /**
   * Static so a DataSender can be set on a preference without going through a provider. It needs
   * package access to the field.
   */
  public static void injectDataSender(FeedbackPreference instance, DataSender dataSender) {
    instance.dataSender = dataSender;
  }
}
