/*
 * Presenter contract for the splash screen: start the app version check and dispose of running
 * work.
 */
package br.com.brivomex.android.splashScreen.presenter;

import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface SplashScreenPresenter extends MvpPresenter<SplashScreenView> {

    void checkAppVersion();

    void dispose();
}
