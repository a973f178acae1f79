package br.com.brivomex.android.splashScreen.di;

import br.com.brivomex.android.di.component.ExposedComponent;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;

/**
 * Adds the injection of SplashScreenActivity on top of ExposedComponent.
 */
public interface SplashScreenComponent extends ExposedComponent {
    void inject(SplashScreenActivity activity);
}
