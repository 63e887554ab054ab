/*
 * Gives a CitiesViewHolder its Days dependency by reading a provider and assigning the result
 * directly to the holder's days field.
 */
package tr.com.solranor.besvakit.view.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import tr.com.solranor.besvakit.util.Days;

/**
 * A MembersInjector instance for injection of ViewHolder.
 *
 * @see CitiesViewHolder
 */
public final class CitiesViewHolder_MembersInjector implements MembersInjector<CitiesViewHolder> {
  private final Provider<Days> daysProvider;

  public CitiesViewHolder_MembersInjector(Provider<Days> daysProvider) {
    this.daysProvider = daysProvider;
  }

  public static MembersInjector<CitiesViewHolder> create(Provider<Days> daysProvider) {
    return new CitiesViewHolder_MembersInjector(daysProvider);
  }

  @Override
  public void injectMembers(CitiesViewHolder instance) {
    // Resolves the provider on every call and writes the result through the static helper.
    injectDays(instance, daysProvider.get());
  }

  /**
   * Writes the field directly, so days must be visible from this package. The helper can also be
   * called on its own with a Days value that did not come from a provider.
   */
  public static void injectDays(CitiesViewHolder instance, Days days) {
    instance.days = days;
  }
}
