/*
 * Sets the userPreferences field of a BookingSummaryActivity, either from a stored provider
 * through injectMembers or directly through the static injectUserPreferences, which the component
 * calls with a value it has already null-checked.
 */
package br.com.brivomex.android.bookingSummary;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingSummaryActivity_MembersInjector implements MembersInjector<BookingSummaryActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BookingSummaryActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(BookingSummaryActivity instance) {
    // Each call fetches from the provider, so whether instances are reused depends on that
    // provider.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(BookingSummaryActivity instance,
        UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
