/*
 * Fills the four injected fields of CreditCardFormFragment from providers. injectMembers asks each
 * provider for a value on every call and assigns it through a matching static method, which can
 * also be called on its own to set one field. The two UserPreferences fields and the two Tracker
 * fields each have their own provider, so they can receive different instances.
 */
package br.com.brivomex.android.creditCardRegister.ui.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardFormFragment_MembersInjector
        implements MembersInjector<CreditCardFormFragment> {
    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<UserPreferences> sharedPreferencesProvider;

    private final Provider<Tracker> mainTrackerProvider;

    private final Provider<Tracker> creditCardTrackerProvider;

    /**
     * Only stores the providers; no values are fetched until injectMembers runs.
     */
    public CreditCardFormFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
        Provider<UserPreferences> sharedPreferencesProvider,
        Provider<Tracker> mainTrackerProvider,
        Provider<Tracker> creditCardTrackerProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.mainTrackerProvider = mainTrackerProvider;
        this.creditCardTrackerProvider = creditCardTrackerProvider;
    }

    @Override
    public void injectMembers(CreditCardFormFragment instance) {
        // Fields are set in a fixed order: user preferences, shared preferences, main tracker,
        // card tracker. Each get happens just before its assignment.
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectMainTracker(instance, mainTrackerProvider.get());
        injectCreditCardTracker(instance, creditCardTrackerProvider.get());
    }


    public static void injectUserPreferences(CreditCardFormFragment instance, UserPreferences preferences) {
        instance.userPreferences = preferences;
    }

    public static void injectSharedPreferences(CreditCardFormFragment instance, UserPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    public static void injectMainTracker(CreditCardFormFragment instance, Tracker tracker) {
        instance.mainTracker = tracker;
    }

    public static void injectCreditCardTracker(CreditCardFormFragment instance, Tracker tracker) {
        instance.creditCardTracker = tracker;
    }
}
