package br.com.brivomex.android.bookingPeriod;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

public final class BookingPeriodActivity_MembersInjector implements MembersInjector<BookingPeriodActivity> {

  /**
   * Writes the field directly, so it must stay visible within this package under this name.
   */
  public static void injectUserPreferences(BookingPeriodActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
