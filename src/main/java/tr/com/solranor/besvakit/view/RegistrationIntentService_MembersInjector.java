/*
 * Gives a RegistrationIntentService its preferencePushToken, an rx-preferences Preference of
 * String, taken from one provider each time injectMembers runs.
 */
package tr.com.solranor.besvakit.view;

import com.f2prateek.rx.preferences2.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<Preference<String>> preferencePushTokenProvider;

  /**
   * A null provider is stored as is and fails only when injectMembers calls get.
   */
  public RegistrationIntentService_MembersInjector(
      Provider<Preference<String>> preferencePushTokenProvider) {  
    this.preferencePushTokenProvider = preferencePushTokenProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<Preference<String>> preferencePushTokenProvider) {  
 return new RegistrationIntentService_MembersInjector(preferencePushTokenProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    injectPreferencePushToken(instance, preferencePushTokenProvider.get());
  }

  /**
   * This writes the field directly, so the service holds whatever Preference the provider
   * returned, null included.
   */
  public static void injectPreferencePushToken(RegistrationIntentService instance,
      Preference<String> preferencePushToken) {
    instance.preferencePushToken = preferencePushToken;
  }
}
