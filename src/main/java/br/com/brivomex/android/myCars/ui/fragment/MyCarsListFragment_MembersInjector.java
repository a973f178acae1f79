/*
 * Injects the fragment's five @Inject fields from Dagger providers. The constructor keeps one
 * provider per field. injectMembers asks each provider for a value in field order and assigns it
 * through static setters, which can also be called on their own. The setters write the fragment's
 * package-private fields directly, so this injector must stay in the fragment's package.
 */
package br.com.brivomex.android.myCars.ui.fragment;

import br.com.brivomex.android.myCars.presenter.MyCarsPresenter;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCarsListFragment_MembersInjector implements MembersInjector<MyCarsListFragment> {
  private final Provider<MyCarsPresenter> presenterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public MyCarsListFragment_MembersInjector(Provider<MyCarsPresenter> presenterProvider,
      Provider<Tracker> trackerProvider, Provider<TrackerPeople> trackerPeopleProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(MyCarsListFragment instance) {
    // Each provider is asked once per call, and nothing checks the values, so whatever a provider
    // returns is stored as is.
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
    injectUserPropertiesRepository(instance, userPropertiesRepositoryProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Static so a single field can be set without building the whole injector.
   */
  public static void injectPresenter(MyCarsListFragment instance, MyCarsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(MyCarsListFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrackerPeople(MyCarsListFragment instance, TrackerPeople trackerPeople) {
    instance.trackerPeople = trackerPeople;
  }

  public static void injectUserPropertiesRepository(MyCarsListFragment instance,
      UserPropertiesRepository userPropertiesRepository) {
    instance.userPropertiesRepository = userPropertiesRepository;
  }

  public static void injectUserPreferences(MyCarsListFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
