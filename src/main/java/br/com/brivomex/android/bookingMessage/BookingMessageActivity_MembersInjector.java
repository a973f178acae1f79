/*
 * Sets an activity's userPreferences field, either through injectMembers, which reads the stored
 * provider on every call, or through the static injectUserPreferences, which
 * DaggerBookingMessageComponent calls directly with a value taken from the application component.
 */
package br.com.brivomex.android.bookingMessage;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingMessageActivity_MembersInjector implements MembersInjector<BookingMessageActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BookingMessageActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(BookingMessageActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(BookingMessageActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
