/*
 * Bootstraps the app process. After a Play Core check that may stop startup, onCreate sets up
 * Firebase, Picasso and Crashlytics, builds the Dagger component and injects this object's fields.
 * It then uses those fields to start OneSignal, the activity blocker and a user registration call
 * to the Buzina repository, followed by Branch, Remote Config, Zendesk Support and the Facebook
 * SDK. Injected fields are null until the component's inject call, so every step that reads them
 * must stay after it. OneSignal subscription changes come back through onOSSubscriptionChanged,
 * which stores the new player id and repeats the Buzina call.
 */
package br.com.brivomex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import br.com.brivomex.android.appblocker.AppBlockerLifecycleCallbacks;
import br.com.brivomex.android.di.component.DaggerBrivomexApplicationComponent;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.di.module.BaseContextModule;
import br.com.brivomex.android.di.module.HttpServiceModule;
import br.com.brivomex.android.di.module.BrivomexApplicationModule;
import br.com.brivomex.android.di.module.RepositoryModule;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.util.OneSignalWrapper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public class BrivomexApplication extends MultiDexApplication implements OSSubscriptionObserver {

    private static final String logTag = BrivomexApplication.class.getSimpleName();

    /**
     * Built once in onCreate; getComponent returns null if it is read before that.
     */
    private BrivomexApplicationComponent component;

    /**
     * Collects every Buzina subscription started by postToBuzina, including the ones repeated on
     * each subscription change.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    BuzinaRepository buzinaRepository;

    @Inject
    Tracker tracker;

    @Inject
    UserPreferences userPreferences;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    AppBlockerLifecycleCallbacks appBlockerLifecycleCallbacks;

    @Inject
    FirebaseRemoteConfig remoteConfig;

    /**
     * Register new Activity Lifecycle Callbacks, to enable AppBlockerLifecycleCallbacks
     */
    private void registerAppBlocker() {
        registerActivityLifecycleCallbacks(appBlockerLifecycleCallbacks);
    }

    /**
     * Passes userPreferences, so this must run after injection.
     */
    private void initOneSignal(){
        OneSignalWrapper.INSTANCE.initialize(this, userPreferences);
    }

    /**
     * Sends the user to the Buzina repository on an IO thread and logs the outcome on the main
     * thread. Failures that reach the subscriber are only logged, and the catch covers exceptions
     * thrown while the call chain is being built, so neither stops startup or the OneSignal
     * callback.
     */
    private void postToBuzina(){
        try {
            disposables.add(buzinaRepository.createUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o ->  Log.w("postToBuzina", "success"), e -> Log.w("postToBuzina", "error"))
            );
        } catch (Exception e) {
            Log.w(logTag, "Occurred an error while trying send to Buzina", e);
        }
    }

    public BrivomexApplicationComponent getComponent() {
        return component;
    }

    public void trackEvent(AnalyticsEvent event, Context context) {
        tracker.track(event, context);
    }

    @Override
    public void onCreate() {
        // When required splits are missing this returns true and startup stops before
        // super.onCreate, so no SDK setup or injection runs in an incomplete install.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return;
        }
        super.onCreate();

        // Robolectric starts no manifest provider (FirebaseInitProvider, PicassoProvider), so the default app
        // and the Picasso instance are made here.
        FirebaseApp.initializeApp(this);
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        // Needs the default FirebaseApp created just above.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        this.component = DaggerBrivomexApplicationComponent.builder()
                .brivomexApplicationModule(new BrivomexApplicationModule(this))
                .httpServiceModule(new HttpServiceModule())
                .baseContextModule(new BaseContextModule())
                .repositoryModule(new RepositoryModule())
                .build();

        // Fills the @Inject fields; every step below that uses them depends on this call.
        this.component.inject(this);

        initOneSignal();

        registerAppBlocker();

        postToBuzina();

        // When set, the API URL setting is Branch's server too. Branch keeps its own unless the address is https,
        // and puts its request paths (v1/open, ...) right after it, hence the scheme and the slash.
        String apiUrl = System.getProperty(ServiceGenerator.API_URL_PROPERTY);
        if (apiUrl != null) {
            // A value beginning with http: gets https: in its place and then a trailing slash; a
            // value that is already https only gains the slash.
            String branchUrl = apiUrl.replaceFirst("^http:", "https:") + "/";
            Branch.setAPIUrl(branchUrl);
            Branch.setCDNBaseUrl(branchUrl);
        }
        Branch.getAutoInstance(this);

        // Completes asynchronously, and only whether it succeeded is logged; nothing here waits
        // for it.
        remoteConfig.fetchAndActivate().addOnCompleteListener(
                task -> {
                    Log.d("fetchAndActivate()", String.valueOf(task.isSuccessful()));
                }
        );

        Zendesk.INSTANCE.init(
                this,
                "https://helpdesk.example",
                "",
                "YOUR_ZENDESK_CLIENT_ID"
        );

        Support.INSTANCE.init(Zendesk.INSTANCE);
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("", ""));

        // Nor FacebookInitProvider: the SDK is initialized here (activateApp swallows its "not initialized" error).
        FacebookSdk.sdkInitialize(this);
        // If activation throws, the SDK is initialized again and activation is retried once; a
        // second failure is logged and startup continues.
        try {
            AppEventsLogger.activateApp(this);
        }catch (Exception e) {
            try {
               FacebookSdk.sdkInitialize(this);
               AppEventsLogger.activateApp(this);
            }catch (Exception ex) {
                Log.w(logTag, "FacebookSdk not initialized", ex);
            }
        }
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        try {
            // The new state's user id, held in a variable named phone, is stored as the player id;
            // any exception here is logged instead of propagated.
            String phone = stateChanges.getTo().getUserId();
            userPreferences.setPlayerId(phone);
        } catch (Exception e) {
            Log.w(logTag, "Occurred an error on onOSSubscriptionChanged", e);
        }
        // Runs even when storing the id failed, so the Buzina call repeats on every subscription
        // change.
        postToBuzina();
    }

}
