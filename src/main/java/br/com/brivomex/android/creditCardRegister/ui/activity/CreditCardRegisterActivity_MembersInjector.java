package br.com.brivomex.android.creditCardRegister.ui.activity;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

public final class CreditCardRegisterActivity_MembersInjector implements MembersInjector<CreditCardRegisterActivity> {

    /**
     * Assigns the field directly, so tracker must not be private.
     */
    public static void injectTracker(CreditCardRegisterActivity instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
