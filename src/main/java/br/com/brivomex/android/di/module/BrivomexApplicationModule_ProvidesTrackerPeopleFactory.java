/*
 * Supplies TrackerPeople to Dagger by delegating to createTrackerPeople on the module held since
 * construction, and fails instead of returning null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesTrackerPeopleFactory implements Factory<TrackerPeople> {
  /**
   * Module whose createTrackerPeople supplies every value; it is set once in the constructor.
   */
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesTrackerPeopleFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public TrackerPeople get() {
    // No instance is cached, so every get call asks the module again and returns whatever it
    // gives.
    return proxyProvidesTrackerPeople(module);
  }

  public static BrivomexApplicationModule_ProvidesTrackerPeopleFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesTrackerPeopleFactory(module);
  }

  public static TrackerPeople proxyProvidesTrackerPeople(BrivomexApplicationModule instance) {
    TrackerPeople people = instance.createTrackerPeople();
    // Throws NullPointerException if the module returns null, so injection sites never receive a
    // null TrackerPeople.
    Preconditions.checkNotNullFromProvides(people);
    return people;
  }
}
