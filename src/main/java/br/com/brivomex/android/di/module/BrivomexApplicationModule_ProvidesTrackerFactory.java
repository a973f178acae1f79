/*
 * Dagger Factory for the compound Tracker: get and provideTracker call createTracker and throw on
 * null. createTracker wraps a new FirebaseTracker in a new CompoundTracker, so each call returns a
 * separate pair of objects.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesTrackerFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static BrivomexApplicationModule_ProvidesTrackerFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesTrackerFactory(module);
  }

  public static Tracker provideTracker(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.createTracker());
  }
}
