package br.com.brivomex.android.bookingSummary;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

public final class BookingSummaryActivity_MembersInjector implements MembersInjector<BookingSummaryActivity> {
  /**
   * Assigns the field directly, so userPreferences in BookingSummaryActivity must not be private.
   */
  public static void injectUserPreferences(BookingSummaryActivity instance,
        UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
