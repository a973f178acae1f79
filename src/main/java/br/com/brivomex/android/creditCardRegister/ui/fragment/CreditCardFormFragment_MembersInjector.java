package br.com.brivomex.android.creditCardRegister.ui.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

/**
 * Each method writes one field directly, so those fields must stay non-private and keep these
 * names.
 */
public final class CreditCardFormFragment_MembersInjector
        implements MembersInjector<CreditCardFormFragment> {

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
