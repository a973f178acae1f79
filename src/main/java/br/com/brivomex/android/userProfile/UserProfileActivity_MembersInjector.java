/*
 * Writes the presenter and tracker fields of UserProfileActivity directly.
 * DaggerUserProfileComponent calls the static setters, presenter first; injectMembers changes
 * nothing.
 */
package br.com.brivomex.android.userProfile;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  @Override
  public void injectMembers(UserProfileActivity instance) {
    // Members are injected by the component through the static methods below.
  }

  public static void injectTracker(UserProfileActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(UserProfileActivity instance,
      UserProfilePresenter presenter) {
    instance.userProfilePresenter = presenter;
  }
}
