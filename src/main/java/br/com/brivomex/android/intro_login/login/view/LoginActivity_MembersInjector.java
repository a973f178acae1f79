package br.com.brivomex.android.intro_login.login.view;

import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter;
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

/**
 * Writes LoginActivity's injected fields directly, so those fields must stay non-private and keep
 * these names and types. Each method only stores the value it is given, with no null check.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserPreferences(LoginActivity instance, UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectSignUpPresenter(LoginActivity instance, IntroSignUpPresenter signUpPresenter) {
        instance.signUpPresenter = signUpPresenter;
    }

    public static void injectTracker(LoginActivity instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectTrackerPeople(LoginActivity instance, TrackerPeople trackerPeople) {
        instance.trackerPeople = trackerPeople;
    }
}
