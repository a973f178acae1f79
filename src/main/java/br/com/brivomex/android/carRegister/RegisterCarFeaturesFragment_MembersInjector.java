package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

public final class RegisterCarFeaturesFragment_MembersInjector implements MembersInjector<RegisterCarFeaturesFragment> {
  /**
   * Writes straight into the package-visible field, so that field must not become private.
   */
  public static void injectTracker(RegisterCarFeaturesFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
