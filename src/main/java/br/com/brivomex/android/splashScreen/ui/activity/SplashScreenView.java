/*
 * Navigation and session actions that the splash presenter asks of its view; SplashScreenActivity
 * implements all of them.
 */
package br.com.brivomex.android.splashScreen.ui.activity;

import br.com.brivomex.android.model.User;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SplashScreenView extends
        MvpView {
    void navigateToNextScreen();
    void identifyUser(User user);
    void setLicenseState(boolean isLicensed);
    void goToUpdateRequired();
    void goToLogin();
    void logoutAndGoToLogin();
}
