/*
 * Dagger members injector for RegisterCarFeaturesFragment. injectMembers takes one Tracker from
 * the provider on each call and hands it to injectTracker, which assigns the fragment's
 * package-visible tracker field; a non-BrivomexApplication host skips this, leaving it null.
 */
package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCarFeaturesFragment_MembersInjector implements MembersInjector<RegisterCarFeaturesFragment> {
  private final Provider<Tracker> trackerProvider;

  public RegisterCarFeaturesFragment_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RegisterCarFeaturesFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(RegisterCarFeaturesFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
