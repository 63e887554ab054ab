/*
 * Supplies a TimeContainerLayout with its Days dependency, taken from a provider at injection time
 * and written to the view's days field.
 */
package tr.com.solranor.besvakit.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.util.Days;

/**
 * A MembersInjector instance for injection of view.
 *
 * @see TimeContainerLayout
 */
public final class TimeContainerLayout_MembersInjector implements MembersInjector<TimeContainerLayout> {

  /**
   * Read once per injectMembers call. The injector itself holds no Days instance.
   */
  private final Provider<Days> daysProvider;

  public TimeContainerLayout_MembersInjector(Provider<Days> daysProvider) {
    this.daysProvider = daysProvider;
  }

  public static MembersInjector<TimeContainerLayout> create(Provider<Days> daysProvider) {
    // Factory that exposes the injector through the MembersInjector interface.
    return new TimeContainerLayout_MembersInjector(daysProvider);
  }

  @Override
  public void injectMembers(TimeContainerLayout instance) {
    injectDays(instance, daysProvider.get());
  }

  /**
   * Writes the field directly, so this can also set a Days value that did not come from the
   * provider. The field must be visible to this package.
   */
  public static void injectDays(TimeContainerLayout instance, Days days) {
    instance.days = days;
  }
}
