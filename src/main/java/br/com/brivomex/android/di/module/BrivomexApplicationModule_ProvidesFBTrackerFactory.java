/*
 * Dagger Factory that exposes a FacebookAnalyticsTracker as a plain Tracker: get and
 * provideFBTracker call createFacebookAnalyticsTracker, which builds a new tracker each time, and
 * reject null. It yields the same Tracker type as the compound tracker factory, but here the
 * Facebook tracker is not wrapped in a CompoundTracker.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesFBTrackerFactory implements Factory<Tracker> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesFBTrackerFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideFBTracker(module);
  }

  public static BrivomexApplicationModule_ProvidesFBTrackerFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesFBTrackerFactory(module);
  }

  public static Tracker provideFBTracker(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.createFacebookAnalyticsTracker());
  }
}
