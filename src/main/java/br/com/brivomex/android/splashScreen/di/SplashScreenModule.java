/*
 * Supplies the splash screen presenter. The method takes two use cases, the user preferences and
 * the user properties repository, and wraps them in a new SplashScreenPresenterImpl that callers
 * see only as the SplashScreenPresenter interface.
 */
package br.com.brivomex.android.splashScreen.di;

import br.com.brivomex.android.domain.interactor.CheckAppVersionUseCase;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenterImpl;

public class SplashScreenModule {
    /**
     * The component that uses this caches the first result, so one presenter serves all injections
     * of that component.
     */
    SplashScreenPresenter providesSplashScreenPresenter(
            CheckAppVersionUseCase checkAppVersionUseCase,
            GetUserByIdUseCase getUserByIdUseCase,
            UserPreferences userPreferences,
            UserPropertiesRepository userPropertiesRepository) {
        return new SplashScreenPresenterImpl(checkAppVersionUseCase, getUserByIdUseCase, userPreferences, userPropertiesRepository);
    }
}
