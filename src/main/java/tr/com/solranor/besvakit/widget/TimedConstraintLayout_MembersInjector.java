/*
 * Supplies a TimedConstraintLayout with its Days dependency by reading a provider and assigning
 * the result to the view's days field.
 */
package tr.com.solranor.besvakit.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.util.Days;

/**
 * A MembersInjector instance for injection of view.
 *
 * @see TimedConstraintLayout
 */
public final class TimedConstraintLayout_MembersInjector implements MembersInjector<TimedConstraintLayout> {

  /**
   * Queried on every injection, so repeated injectMembers calls may each receive a fresh provider
   * result.
   */
  private final Provider<Days> daysProvider;

  public TimedConstraintLayout_MembersInjector(Provider<Days> daysProvider) {
    this.daysProvider = daysProvider;
  }

  public static MembersInjector<TimedConstraintLayout> create(Provider<Days> daysProvider) {
    // Factory equivalent to the constructor, returning the interface type.
    return new TimedConstraintLayout_MembersInjector(daysProvider);
  }

  @Override
  public void injectMembers(TimedConstraintLayout instance) {
    injectDays(instance, daysProvider.get());
  }

  /**
   * Direct field write, which requires days to be non-private and visible from this package.
   */
  public static void injectDays(TimedConstraintLayout instance, Days days) {
    instance.days = days;
  }
}
