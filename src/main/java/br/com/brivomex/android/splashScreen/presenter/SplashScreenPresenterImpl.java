/*
 * Decides where the splash screen goes after startup by chaining two use cases. checkAppVersion
 * sends the platform and a fixed version string. An upgrade-required answer opens the update
 * screen, while any other answer or an error falls through to a check of the stored session tokens
 * and user id. With a full session the user is fetched, and GetUserSubscriber identifies the user,
 * sends an app-session trigger and chooses login or the next screen from the account status. Every
 * view call goes through ifViewAttached, so results that arrive after the view detaches are
 * dropped.
 */
package br.com.brivomex.android.splashScreen.presenter;

import android.text.TextUtils;
import android.util.Log;

import br.com.brivomex.android.domain.interactor.CheckAppVersionUseCase;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.model.AppVersion;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.model.UpdateInfo;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenView;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class SplashScreenPresenterImpl extends MvpBasePresenter<SplashScreenView> implements SplashScreenPresenter {

    private static final String logTag = "SplashScreenPresenterImpl";
    private final CheckAppVersionUseCase checkAppVersionUseCase;
    private UserPropertiesRepository userPropertiesRepository;
    private GetUserByIdUseCase getUserByIdUseCase;
    private UserPreferences userPreferences;

    public SplashScreenPresenterImpl(CheckAppVersionUseCase checkAppVersionUseCase, GetUserByIdUseCase getUserByIdUseCase, UserPreferences userPreferences, UserPropertiesRepository userPropertiesRepository) {
        this.checkAppVersionUseCase = checkAppVersionUseCase;
        this.getUserByIdUseCase = getUserByIdUseCase;
        this.userPreferences = userPreferences;
        this.userPropertiesRepository = userPropertiesRepository;
    }

    /**
     * Sends user properties with the APP_SESSION trigger. It runs once per user fetch that returns
     * a user, before the status check, so blocked and unconfirmed users trigger it too.
     */
    private void triggerAppSession() {
        userPropertiesRepository.sendUserProperties(Trigger.APP_SESSION, null, null);
    }

    @Override
    public void dispose() {
        // Ends any work held by both use cases; SplashScreenActivity calls this from onDestroy,
        // before the presenter is destroyed.
        checkAppVersionUseCase.dispose();
        getUserByIdUseCase.dispose();
    }

    @Override
    public void checkAppVersion() {
        AppVersion appVersion = new AppVersion();
        appVersion.setPlatform("ANDROID");
        appVersion.setVersion("1.23.2");
        // The check is asynchronous and its result arrives in AppVersionSubscriber, where both
        // onNext and onError may go on to start the user fetch.
        checkAppVersionUseCase.execute(new AppVersionSubscriber(), new CheckAppVersionUseCase.Params(appVersion));
    }

    /**
     * Handles the version-check result. An error does not stop startup; onError runs the same
     * session check as an answer with no upgrade required.
     */
    private class AppVersionSubscriber extends DefaultObserver<UpdateInfo> {
        @Override
        public void onError(Throwable e) {
            Log.e(logTag, "m=checkAppVersionUseCase.upgradeRequired.onError, error=" + e.getMessage(), e);

            // A session needs both a refresh token and an access token, and a missing one logs out. With
            // both present, a stored user id is still needed to fetch the user; without one, login
            // opens and no logout happens.
            if (!TextUtils.isEmpty(userPreferences.getRefreshToken()) && !TextUtils.isEmpty(userPreferences.getAccessToken())) {
                if (!TextUtils.isEmpty(userPreferences.getUserId())) {
                    getUserByIdUseCase.execute(new GetUserSubscriber(), new GetUserByIdUseCase.Params(userPreferences.getUserId()));
                } else {
                    ifViewAttached(SplashScreenView::goToLogin);
                }
            } else {
                ifViewAttached(SplashScreenView::logoutAndGoToLogin);
            }
        }

        @Override
        public void onNext(UpdateInfo updateInfo) {
            // A null UpdateInfo counts as no upgrade required, so startup continues with the
            // session check.
            if (updateInfo != null && updateInfo.isUpgradeRequired()) {
                ifViewAttached(SplashScreenView::goToUpdateRequired);
            } else {
                if (!TextUtils.isEmpty(userPreferences.getRefreshToken()) && !TextUtils.isEmpty(userPreferences.getAccessToken())) {
                    if (!TextUtils.isEmpty(userPreferences.getUserId())) {
                        getUserByIdUseCase.execute(new GetUserSubscriber(), new GetUserByIdUseCase.Params(userPreferences.getUserId()));
                    } else {
                        ifViewAttached(SplashScreenView::goToLogin);
                    }
                } else {
                    ifViewAttached(SplashScreenView::logoutAndGoToLogin);
                }
            }
        }
    }

    /**
     * Turns the fetched user into a navigation decision. Any fetch error clears the session
     * through logoutAndGoToLogin.
     */
    private class GetUserSubscriber extends DefaultObserver<DefaultUserResponse> {
        @Override
        public void onError(Throwable error) {
            ifViewAttached(SplashScreenView::logoutAndGoToLogin);
        }

        @Override
        public void onNext(DefaultUserResponse result) {
            // A missing response or user opens login without logging out, unlike a fetch error.
            if (result != null && result.getUser() != null) {
                User user = result.getUser();

                // Identification runs before the status check, so it also happens for users who
                // are then sent to login.
                ifViewAttached(view -> view.identifyUser(user));

                UserStatus userAccountStatus = user.getStatus();

                triggerAppSession();

                // A null, BLOCKED or UNCONFIRMED status opens login without logging out; every
                // other status goes on.
                if (userAccountStatus != null && userAccountStatus != UserStatus.BLOCKED && userAccountStatus != UserStatus.UNCONFIRMED) {

                    // False only when the license is null and the status is ACTIVE. For example,
                    // an ACTIVE user with a null license gives false, while any other allowed
                    // status with a null license still gives true.
                    boolean isLicensed = !(user.getLicense() == null && userAccountStatus == UserStatus.ACTIVE);

                    if (isLicensed) {
                        ifViewAttached(view -> view.setLicenseState(true));
                    } else {
                        ifViewAttached(view -> view.setLicenseState(false));
                    }

                    // Runs after setLicenseState, so the flag is written before the next screen
                    // opens.
                    ifViewAttached(SplashScreenView::navigateToNextScreen);

                } else {
                    ifViewAttached(SplashScreenView::goToLogin);
                }
            } else {
                ifViewAttached(SplashScreenView::goToLogin);
            }
        }
    }

}
