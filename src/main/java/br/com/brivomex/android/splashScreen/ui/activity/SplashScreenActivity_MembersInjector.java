package br.com.brivomex.android.splashScreen.ui.activity;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {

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
