/*
 * Fills MyRequestsFragment's tracker and userPreferences fields from two providers. injectMembers
 * takes one instance from each provider and hands it to a static setter that writes the field
 * directly.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRequestsFragment_MembersInjector implements MembersInjector<MyRequestsFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public MyRequestsFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(MyRequestsFragment instance) {
    // Neither setter reads the other field, so the order of these two calls does not change the
    // result.
    injectTracker(instance, trackerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * These direct field writes require tracker and userPreferences to stay non-private and visible
   * in this package.
   */
  public static void injectTracker(br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserPreferences(
      MyRequestsFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
