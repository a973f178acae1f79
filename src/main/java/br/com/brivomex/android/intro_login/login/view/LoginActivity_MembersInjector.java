/*
 * Fills the five dependency fields of a LoginActivity from Dagger providers. The constructor
 * stores one provider per dependency, and injectMembers pulls a value from each with get() and
 * hands it to a static setter that assigns the field directly. The static setters can also be
 * called alone, so a component can set one field without building this object. Fields are written
 * in a fixed order, presenter first and tracker people last; a provider that throws part way
 * leaves the later fields unset.
 */
package br.com.brivomex.android.intro_login.login.view;

import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter;
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Each provider decides on every get() whether it returns a shared or a new instance; this
     * class only holds the providers.
     */
    private final Provider<LoginPresenter> loginPresenterProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<IntroSignUpPresenter> signUpPresenterProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<TrackerPeople> trackerPeopleProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider,
        Provider<UserPreferences> userPreferencesProvider,
        Provider<IntroSignUpPresenter> signUpPresenterProvider,
        Provider<Tracker> trackerProvider,
        Provider<TrackerPeople> trackerPeopleProvider) {
        this.loginPresenterProvider = loginPresenterProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.signUpPresenterProvider = signUpPresenterProvider;
        this.trackerProvider = trackerProvider;
        this.trackerPeopleProvider = trackerPeopleProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Each get() runs at injection time, not at construction, so the activity receives
        // whatever the providers return at the moment it is injected.
        injectLoginPresenter(instance, loginPresenterProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectSignUpPresenter(instance, signUpPresenterProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectTrackerPeople(instance, trackerPeopleProvider.get());
    }


    public static void injectLoginPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.loginPresenter = presenter;
    }

    public static void injectUserPreferences(LoginActivity instance, UserPreferences userPreferences) {
        // The activity field is named preferences while the setter and provider say
        // userPreferences, so a search for either name alone misses the other.
        instance.preferences = userPreferences;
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
