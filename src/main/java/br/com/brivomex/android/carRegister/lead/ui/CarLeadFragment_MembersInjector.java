/*
 * Fills the five @Inject fields of CarLeadFragment from providers, one provider per field.
 * injectMembers pulls a value from each provider and writes it through the static inject methods,
 * each of which can also be called alone to set a single field. The two Tracker fields come from
 * separate providers, so they can hold different instances.
 */
package br.com.brivomex.android.carRegister.lead.ui;

import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarLeadFragment_MembersInjector implements MembersInjector<CarLeadFragment> {
    private final Provider<Tracker> carTrackerProvider;

    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<CarLeadPresenter> presenterProvider;

    private final Provider<Tracker> eventTrackerProvider;

    /**
     * The two Tracker parameters share one type, so callers must pass each provider in the right
     * slot; the compiler cannot tell them apart.
     */
    public CarLeadFragment_MembersInjector(Provider<Tracker> carTrackerProvider,
        Provider<FirebaseRemoteConfig> remoteConfigProvider,
        Provider<UserPreferences> userPreferencesProvider,
        Provider<CarLeadPresenter> presenterProvider,
        Provider<Tracker> eventTrackerProvider) {
        this.carTrackerProvider = carTrackerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.presenterProvider = presenterProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public void injectMembers(CarLeadFragment instance) {
        // Each provider's get() is called once per injectMembers, in this order; whether it yields
        // a new or a shared object depends on the provider.
        injectCarTracker(instance, carTrackerProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectEventTracker(instance, eventTrackerProvider.get());
    }

    /**
     * Writes the package-private field directly, which works only because this class sits in the
     * fragment's package.
     */
    public static void injectCarTracker(CarLeadFragment instance, Tracker carTracker) {
        instance.carTracker = carTracker;
    }

    public static void injectRemoteConfig(
            CarLeadFragment instance,
            FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectUserPreferences(
            CarLeadFragment instance,
            UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectPresenter(CarLeadFragment instance, CarLeadPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectEventTracker(CarLeadFragment instance, Tracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
