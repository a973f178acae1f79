package br.com.brivomex.android.bookingMessage;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

public final class BookingMessageActivity_MembersInjector implements MembersInjector<BookingMessageActivity> {
  /**
   * Assigns the field directly, so the activity's field must stay non-private and keep this name
   * inside this package.
   */
  public static void injectUserPreferences(BookingMessageActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
