/*
 * Fills the activity's @Inject fields. injectMembers takes one value from each provider and
 * assigns it through the static helpers, which write the fields directly, so those fields must
 * stay non-private and reachable from this package.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.activity;

import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverLicenseRegisterActivity_MembersInjector implements MembersInjector<DriverLicenseRegisterActivity> {
  @Override
  public void injectMembers(DriverLicenseRegisterActivity instance) {
    // The repository is injected before the tracker; each injection asks its provider for a value
    // once.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  public DriverLicenseRegisterActivity_MembersInjector(
      Provider<AppRepository> appRepositoryProvider, Provider<Tracker> trackerProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static so a caller can assign an already resolved value without holding an injector instance.
   */
  public static void injectAppRepository(DriverLicenseRegisterActivity instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectTracker(DriverLicenseRegisterActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
