/*
 * Fills the fragment's four injected fields from providers, calling get on each provider once
 * every time injectMembers runs. injectMembers writes the fields through the static setters, each
 * of which sets a single field, so a field can also be set without an injector instance.
 */
package br.com.brivomex.android.toBook.ui.fragment;

import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToBookFragment_MembersInjector implements MembersInjector<ToBookFragment> {
    @Override
    public void injectMembers(ToBookFragment instance) {
        setUserPreferences(instance, userPreferencesProvider.get());
        setAppRepository(instance, appRepositoryProvider.get());
        // visitTracker and eventTracker share the Tracker type, so each has its own provider, and
        // the order of the constructor arguments decides which provider fills which field.
        setVisitTracker(instance, visitTrackerProvider.get());
        setEventTracker(instance, eventTrackerProvider.get());
    }

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<AppRepository> appRepositoryProvider;

    private final Provider<Tracker> visitTrackerProvider;

    private final Provider<Tracker> eventTrackerProvider;

    /**
     * Providers are stored, not resolved; nothing is fetched until injectMembers runs.
     */
    public ToBookFragment_MembersInjector(
            Provider<UserPreferences> userPreferencesProvider,
            Provider<AppRepository> appRepositoryProvider,
            Provider<Tracker> visitTrackerProvider,
            Provider<Tracker> eventTrackerProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.appRepositoryProvider = appRepositoryProvider;
        this.visitTrackerProvider = visitTrackerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public static void setUserPreferences(ToBookFragment instance, UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void setAppRepository(ToBookFragment instance, AppRepository appRepository) {
        instance.appRepository = appRepository;
    }

    public static void setVisitTracker(ToBookFragment instance, Tracker visitTracker) {
        instance.visitTracker = visitTracker;
    }

    public static void setEventTracker(ToBookFragment instance, Tracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
