/*
 * Dagger MembersInjector that fills SplashScreenActivity's five @Inject fields. The constructor
 * keeps one Provider per field. injectMembers asks each provider for an instance and writes it
 * through the matching static method, in the order login controller, preferences, presenter,
 * tracker, tracker-people. The static methods write the activity's package-private fields
 * directly, which works because this class shares the activity's package, and each can be called
 * alone to set a single field. deepLinkDelegate and disposables are not touched, because the
 * activity builds them itself.
 */
package br.com.brivomex.android.splashScreen.ui.activity;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
    private final Provider<LoginController> loginControllerProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<SplashScreenPresenter> presenterProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<TrackerPeople> trackerPeopleProvider;

    public SplashScreenActivity_MembersInjector(Provider<LoginController> loginControllerProvider,
        Provider<UserPreferences> userPreferencesProvider,
        Provider<SplashScreenPresenter> presenterProvider,
        Provider<Tracker> trackerProvider,
        Provider<TrackerPeople> trackerPeopleProvider) {
        this.loginControllerProvider = loginControllerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
        this.trackerPeopleProvider = trackerPeopleProvider;
    }

    /**
     * Each call asks every provider again; whether that gives new or shared instances depends on
     * how the providers are scoped.
     */
    @Override
    public void injectMembers(SplashScreenActivity instance) {
        injectLoginController(instance, loginControllerProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectTrackerPeople(instance, trackerPeopleProvider.get());
    }


    /**
     * Assigns the argument with no null check, so passing null leaves the field null.
     */
    public static void injectLoginController(SplashScreenActivity splashScreenActivity, LoginController loginController) {
        splashScreenActivity.loginController = loginController;
    }

    public static void injectUserPreferences(SplashScreenActivity splashScreenActivity, UserPreferences userPreferences) {
        splashScreenActivity.userPreferences = userPreferences;
    }

    public static void injectPresenter(SplashScreenActivity splashScreenActivity, SplashScreenPresenter presenter) {
        splashScreenActivity.presenter = presenter;
    }

    public static void injectTracker(SplashScreenActivity splashScreenActivity, Tracker tracker) {
        splashScreenActivity.tracker = tracker;
    }

    public static void injectTrackerPeople(SplashScreenActivity splashScreenActivity, TrackerPeople trackerPeople) {
        splashScreenActivity.trackerPeople = trackerPeople;
    }
}
