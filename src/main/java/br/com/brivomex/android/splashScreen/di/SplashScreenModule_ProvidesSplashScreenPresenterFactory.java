/*
 * Lets the splash screen presenter be requested through the Factory interface. The four dependency
 * providers are held as given. get reads each one once, in the order of the module method's
 * parameters, and hands the values with the module to providePresenter. That static method calls
 * the module and fails with an exception on a null result, so a null presenter never reaches the
 * caller. The factory caches nothing itself; DaggerSplashScreenComponent wraps it to get a single
 * shared presenter.
 */
package br.com.brivomex.android.splashScreen.di;

import br.com.brivomex.android.domain.interactor.CheckAppVersionUseCase;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenModule_ProvidesSplashScreenPresenterFactory
        implements Factory<SplashScreenPresenter> {
    private final SplashScreenModule module;

    private final Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider;

    private final Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get.
     */
    public SplashScreenModule_ProvidesSplashScreenPresenterFactory(
            SplashScreenModule module,
            Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider,
            Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
            Provider<UserPreferences> userPreferencesProvider,
            Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
        this.module = module;
        this.checkAppVersionUseCaseProvider = checkAppVersionUseCaseProvider;
        this.getUserByIdUseCaseProvider = getUserByIdUseCaseProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
    }

    @Override
    public SplashScreenPresenter get() {
        // Each get repeats all four provider reads, so any work those providers do happens again
        // on every call.
        return providePresenter(
                module,
                checkAppVersionUseCaseProvider.get(),
                getUserByIdUseCaseProvider.get(),
                userPreferencesProvider.get(),
                userPropertiesRepositoryProvider.get());
    }

    /**
     * Same as the constructor; the component uses this form when it assembles its provider graph.
     */
    public static SplashScreenModule_ProvidesSplashScreenPresenterFactory create(
            SplashScreenModule module,
            Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider,
            Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
            Provider<UserPreferences> userPreferencesProvider,
            Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
        return new SplashScreenModule_ProvidesSplashScreenPresenterFactory(
                module,
                checkAppVersionUseCaseProvider,
                getUserByIdUseCaseProvider,
                userPreferencesProvider,
                userPropertiesRepositoryProvider);
    }

    public static SplashScreenPresenter providePresenter(
            SplashScreenModule instance,
            CheckAppVersionUseCase checkAppVersionUseCase,
            GetUserByIdUseCase getUserByIdUseCase,
            UserPreferences userPreferences,
            UserPropertiesRepository userPropertiesRepository) {
        // Also usable without an instance, by passing the module and already-built dependencies
        // directly.
        return Preconditions.checkNotNullFromProvides(
                instance.providesSplashScreenPresenter(
                        checkAppVersionUseCase, getUserByIdUseCase, userPreferences, userPropertiesRepository));
    }
}
