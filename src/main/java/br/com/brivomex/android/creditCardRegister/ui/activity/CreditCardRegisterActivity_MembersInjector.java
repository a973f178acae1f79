/*
 * Dagger members injector for the registration activity: each injectMembers call takes a tracker
 * from the provider and stores it in the activity's package-visible field through the static
 * helper, which a component can also call directly.
 */
package br.com.brivomex.android.creditCardRegister.ui.activity;

import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardRegisterActivity_MembersInjector implements MembersInjector<CreditCardRegisterActivity> {
    private final Provider<Tracker> trackerProvider;

    public CreditCardRegisterActivity_MembersInjector(Provider<Tracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(CreditCardRegisterActivity instance) {
        injectTracker(instance, trackerProvider.get());
    }


    public static void injectTracker(CreditCardRegisterActivity instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
