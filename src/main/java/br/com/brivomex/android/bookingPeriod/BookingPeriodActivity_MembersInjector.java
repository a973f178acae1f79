/*
 * Assigns userPreferences on a BookingPeriodActivity, either from the stored provider when
 * injectMembers runs or through the static method, which DaggerBookingPeriodComponent uses with a
 * value read from the application component.
 */
package br.com.brivomex.android.bookingPeriod;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingPeriodActivity_MembersInjector implements MembersInjector<BookingPeriodActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BookingPeriodActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(BookingPeriodActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }


  public static void injectUserPreferences(BookingPeriodActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
