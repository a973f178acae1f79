/*
 * Splash screen activity that resolves an incoming deep link, hands startup to the presenter and
 * carries out its navigation choices. onCreate injects dependencies and attaches the view. onStart
 * arms a 15-second timeout and starts a Branch session, whose callback stores any supported deep
 * link in UserPreferences and then starts the version check. The presenter answers through the
 * SplashScreenView methods, each of which starts one destination activity and finishes this one.
 * If the activity is not yet finishing when the timeout fires, it logs out and opens login; onStop
 * disposes the timer.
 */
package br.com.brivomex.android.splashScreen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.BrivomexDeepLinkModuleRegistry;
import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.intro_login.update_required.UpdateRequiredActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.android.splashScreen.di.DaggerSplashScreenComponent;
import br.com.brivomex.android.splashScreen.di.SplashScreenModule;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity implements SplashScreenView {

    private static final String logTag = SplashScreenActivity.class.getSimpleName();

    @Inject
    Tracker tracker;

    @Inject
    SplashScreenPresenter presenter;

    @Inject
    TrackerPeople trackerPeople;

    @Inject
    LoginController loginController;

    @Inject
    UserPreferences userPreferences;

    /**
     * Built in onCreate, not injected. handleBranchDeepLink uses it to decide which links get
     * stored.
     */
    DeepLinkDelegate deepLinkDelegate;

    /**
     * Replaced in each onStart, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds the last link that handleBranchDeepLink computed, even when the delegate rejects that
     * link and it is not stored.
     */
    private String deepLink = "";

    private void checkAppVersion() {
        presenter.checkAppVersion();
    }

    /**
     * Opens MenuActivity at page 1, clearing activities above an existing instance, and finishes
     * the splash. overridePendingTransition is called after startActivity and again after finish
     * to suppress both the enter and the exit animation.
     */
    private void goToMenuPageOne() {
        Intent intent = MenuActivity.createIntent(this, 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Same as goToMenuPageOne, with page 2.
     */
    private void goToMenuPageTwo() {
        Intent intent = MenuActivity.createIntent(this, 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs on the main thread when the timer fires. The isFinishing check skips it once a
     * navigation method has already finished the activity.
     */
    private void onTimeout(Long l) throws Exception {
        Log.d("SplashScreen", "timout triggred");
        if (!isFinishing()) {
            logoutAndGoToLogin();
        }
    }

    /**
     * Error path of the timer; unlike onTimeout, it opens login without logging out.
     */
    private void onTimeoutError(Throwable throwable) throws Exception {
        Log.d("SplashScreen", "timout error");
        if (!isFinishing()) {
            goToLogin();
        }
    }

    /**
     * Branch session callback. It stores at most one deep link and always ends by starting the
     * version check, even when Branch reports an error.
     */
    private void handleBranchDeepLink(JSONObject referringParams, BranchError error) {
        Uri intentData = getIntent().getData();

        // An intent URI that the delegate supports wins, and is stored without looking at Branch's
        // params or error.
        if (intentData != null && deepLinkDelegate.supportsUri(intentData.toString())) {
            deepLink = intentData.toString();
            userPreferences.setDeepLink(deepLink);
        } else if (error == null) {
            if (referringParams != null) {
                // Branch's deep link path is used as given, and stored only if the delegate
                // supports it.
                if (!TextUtils.isEmpty(referringParams.optString("$android_deeplink_path"))) {
                    deepLink = referringParams.optString("$android_deeplink_path");
                    if (deepLinkDelegate.supportsUri(deepLink)) {
                        userPreferences.setDeepLink(deepLink);
                    }
                } else {
                    if (!TextUtils.isEmpty(referringParams.optString("appSection"))) {
                        String type = "";

                        String appSection = referringParams.optString("appSection");

                        switch (appSection) {
                            case "bookings":
                                type = "customer/bookings";
                                break;
                            case "map":
                                type = "customer/map";
                                break;
                            case "requests":
                                type = "partner/bookings";
                                break;
                        }

                        String id = "";

                        // carId takes precedence over requestId when both are present.
                        if(!TextUtils.isEmpty(referringParams.optString("carId"))) {
                            id = referringParams.optString("carId");
                        } else {
                            if(!TextUtils.isEmpty(referringParams.optString("requestId"))) {
                                id = referringParams.optString("requestId");
                            }
                        }

                        String link = TextUtils.isEmpty(id) ? String.format("brivomex://%s", type) : String.format("brivomex://%s/%s", type, id);

                        deepLink = link;
                        if (deepLinkDelegate.supportsUri(deepLink)) {
                            userPreferences.setDeepLink(deepLink);
                        }
                    }
                }
            }
        }
        checkAppVersion();
    }

    /**
     * Same as goToMenuPageOne, with page 3; unlike the other two, this one is public.
     */
    public void goToMenuPageThree() {
        Intent intent = MenuActivity.createIntent(this, 3);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void logoutAndGoToLogin(){
        // Clears the session through LoginController before opening login; goToLogin alone does
        // not log out.
        loginController.logout();
        goToLogin();
    }

    @Override
    public void setLicenseState(boolean isLicensed) {
        // The license flag is the status-with-feedback flag that MenuActivity's status dialog reads.
        userPreferences.setSyncPending(isLicensed);
    }

    @Override
    public void goToUpdateRequired() {
        Log.d(logTag, "m=goToUpgradeRequirement");
        Intent intent = new Intent(this, UpdateRequiredActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the back button cannot
        // return to the splash or to any earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void navigateToNextScreen() {
        // Checked in order: a car count above zero opens page 2; otherwise a partner request
        // count above zero opens page 1; otherwise page 3 opens.
        if (userPreferences.getCarCount() > 0) {
            goToMenuPageTwo();
        } else if (userPreferences.getPartnerRequestCount() > 0) {
            goToMenuPageOne();
        } else {
            goToMenuPageThree();
        }
    }

    @Override
    public void identifyUser(User user) {
        trackerPeople.identifyUser(user, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BrivomexApplication application = (BrivomexApplication) getApplication();
        DaggerSplashScreenComponent.builder()
                .component(application.getComponent())
                .module(new SplashScreenModule())
                .build()
                .inject(this);

        deepLinkDelegate = new DeepLinkDelegate(new BrivomexDeepLinkModuleRegistry());

        // Must follow inject, because presenter stays null until the component fills it.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's use case work before destroying the presenter.
        presenter.dispose();
        presenter.destroy();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Falls back to the login screen if startup has not finished after 15 seconds
        disposables = new CompositeDisposable();
        disposables.add(Observable.timer(15L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTimeout, this::onTimeoutError));

        // The Branch callback, not onStart, starts the version check, so navigation waits until
        // the session init answers or the timeout fires.
        Branch.InitSessionBuilder initSessionBuilder = Branch.sessionBuilder(this);
        initSessionBuilder.withCallback(
                this::handleBranchDeepLink
        );
        // Passes the launching intent's URI to Branch; handleBranchDeepLink reads the same URI
        // again.
        initSessionBuilder.withData(getIntent().getData());
        initSessionBuilder.init();
    }

    @Override
    protected void onStop() {
        // Cancels the pending timeout, so leaving the screen before 15 seconds does not log the
        // user out.
        disposables.dispose();
        super.onStop();
    }

    @Override
    public void goToLogin() {
        Log.d(logTag, "m=goToLogin");
        Intent intent = new Intent(this, ShowRoomActivity.class);
        // Clears the task in the same way as goToUpdateRequired.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }
}
