/*
 * Sets the three injected fields of CarRegisterActivity (tracker, user preferences and app
 * repository) from providers held since construction. injectMembers takes one value from each
 * provider per call and writes it through static setters. Those setters reach the activity's
 * package-private fields, which is why those fields are not private.
 */
package br.com.brivomex.android.carRegister.root;

import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CarRegisterActivity_MembersInjector implements MembersInjector<CarRegisterActivity> {
    private final Provider<Tracker> trackerProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<AppRepository> appRepositoryProvider;

    public CarRegisterActivity_MembersInjector(Provider<Tracker> trackerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<AppRepository> appRepositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.appRepositoryProvider = appRepositoryProvider;
    }

    /**
     * Fields are set in tracker, preferences, repository order, and a later call overwrites all
     * three.
     */
    @Override
    public void injectMembers(CarRegisterActivity instance) {
        injectTracker(instance, trackerProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectAppRepository(instance, appRepositoryProvider.get());
    }

    public static void injectTracker(br.com.brivomex.android.carRegister.root.CarRegisterActivity instance, br.com.brivomex.android.trackers.Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectUserPreferences(br.com.brivomex.android.carRegister.root.CarRegisterActivity instance, br.com.brivomex.android.sharedpreferences.UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectAppRepository(br.com.brivomex.android.carRegister.root.CarRegisterActivity instance, br.com.brivomex.android.repository.AppRepository appRepository) {
        instance.appRepository = appRepository;
    }
}
