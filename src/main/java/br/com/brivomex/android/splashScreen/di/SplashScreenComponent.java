package br.com.brivomex.android.splashScreen.di;

import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;

/**
 * Adds the injection of SplashScreenActivity.
 */
public interface SplashScreenComponent {
    void inject(SplashScreenActivity activity);
}
