/*
 * Sets the presenter and tracker fields of UnavailabilityCalendarActivity directly.
 * DaggerUnavailabilityCalendarComponent calls the two static setters, presenter first, while
 * injectMembers leaves the activity unchanged.
 */
package br.com.brivomex.android.unavailabilityCalendar;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

public final class UnavailabilityCalendarActivity_MembersInjector
    implements MembersInjector<UnavailabilityCalendarActivity> {
  @Override
  public void injectMembers(UnavailabilityCalendarActivity instance) {
    // Members are injected by the component through the static methods below.
  }

  public static void injectTracker(UnavailabilityCalendarActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(
      UnavailabilityCalendarActivity instance, UnavailabilityCalendarPresenter presenter) {
    instance.unavailabilityCalendarPresenter = presenter;
  }
}
