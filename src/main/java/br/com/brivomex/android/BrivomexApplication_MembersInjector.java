/*
 * Sets the six @Inject fields of BrivomexApplication from a matching set of Provider objects, one
 * per field. The constructor stores the providers, and injectMembers asks each one for a value and
 * writes it through the static inject methods. Those methods assign the package-private fields
 * directly and can also be called alone to set a single field. Whether each call yields a new or a
 * shared instance is decided by the providers, not here.
 */
package br.com.brivomex.android;

import android.content.SharedPreferences;

import br.com.brivomex.android.appblocker.AppBlockerLifecycleCallbacks;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrivomexApplication_MembersInjector implements MembersInjector<BrivomexApplication> {
  /**
   * Each provider is kept for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<BuzinaRepository> buzinaRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppBlockerLifecycleCallbacks> appBlockerLifecycleCallbacksProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public BrivomexApplication_MembersInjector(Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<Tracker> trackerProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppBlockerLifecycleCallbacks> appBlockerLifecycleCallbacksProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.buzinaRepositoryProvider = buzinaRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appBlockerLifecycleCallbacksProvider = appBlockerLifecycleCallbacksProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Fields are set in declaration order. A provider that throws leaves the fields after it unset,
   * since nothing here catches.
   */
  @Override
  public void injectMembers(BrivomexApplication instance) {
    injectBuzinaRepository(instance, buzinaRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppBlockerLifecycleCallbacks(instance, appBlockerLifecycleCallbacksProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Direct assignment works only because the target field is not private and this class shares its
   * package; making the field private would stop this line compiling.
   */
  public static void injectBuzinaRepository(BrivomexApplication instance,
      BuzinaRepository buzinaRepository) {
    instance.buzinaRepository = buzinaRepository;
  }

  public static void injectTracker(BrivomexApplication instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserPreferences(BrivomexApplication instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSharedPreferences(BrivomexApplication instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppBlockerLifecycleCallbacks(BrivomexApplication instance,
      AppBlockerLifecycleCallbacks appBlockerLifecycleCallbacks) {
    instance.appBlockerLifecycleCallbacks = appBlockerLifecycleCallbacks;
  }

  public static void injectRemoteConfig(BrivomexApplication instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
