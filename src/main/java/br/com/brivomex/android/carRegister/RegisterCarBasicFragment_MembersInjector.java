/*
 * Dagger members injector for RegisterCarBasicFragment. injectMembers takes one Tracker from the
 * provider on each call and passes it to injectTracker, which writes the fragment's tracker field
 * directly, so that field has to stay package-visible.
 */
package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCarBasicFragment_MembersInjector implements MembersInjector<RegisterCarBasicFragment> {
  private final Provider<Tracker> trackerProvider;

  public RegisterCarBasicFragment_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RegisterCarBasicFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(RegisterCarBasicFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
