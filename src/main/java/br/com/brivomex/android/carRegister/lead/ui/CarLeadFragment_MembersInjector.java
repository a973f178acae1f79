package br.com.brivomex.android.carRegister.lead.ui;

import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

public final class CarLeadFragment_MembersInjector implements MembersInjector<CarLeadFragment> {
    public static void injectCarTracker(CarLeadFragment instance, Tracker carTracker) {
        instance.carTracker = carTracker;
    }

    public static void injectRemoteConfig(
            CarLeadFragment instance,
            FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectUserPreferences(
            CarLeadFragment instance,
            UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectPresenter(CarLeadFragment instance, CarLeadPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectEventTracker(CarLeadFragment instance, Tracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
