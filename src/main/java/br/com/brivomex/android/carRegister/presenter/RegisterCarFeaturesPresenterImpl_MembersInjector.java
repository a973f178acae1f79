/*
 * Fills the three injected fields of a RegisterCarFeaturesPresenterImpl from providers. Each
 * injectMembers call asks each provider for a value, in the order carService, carQueryService,
 * userPreferences, and assigns it through a static helper. The helpers write the fields directly,
 * which works because those fields are not private and share this package. A helper can also be
 * used alone to set one field.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCarFeaturesPresenterImpl_MembersInjector implements MembersInjector<RegisterCarFeaturesPresenterImpl> {
    @Override
    public void injectMembers(RegisterCarFeaturesPresenterImpl instance) {
        injectCarService(instance, carServiceProvider.get());
        injectCarQueryService(instance, carQueryServiceProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
    }

    private final Provider<CarService> carServiceProvider;
    private final Provider<CarQueryService> carQueryServiceProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * Stores providers, not values, so the values are fetched again on each injectMembers call.
     */
    public RegisterCarFeaturesPresenterImpl_MembersInjector(
            Provider<CarService> carServiceProvider,
            Provider<CarQueryService> carQueryServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        this.carServiceProvider = carServiceProvider;
        this.carQueryServiceProvider = carQueryServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static void injectCarService(RegisterCarFeaturesPresenterImpl instance, CarService proxyCarService) {
        instance.carService = proxyCarService;
    }

    public static void injectCarQueryService(RegisterCarFeaturesPresenterImpl instance, CarQueryService proxyCarQueryService) {
        instance.carQueryService = proxyCarQueryService;
    }

    public static void injectUserPreferences(RegisterCarFeaturesPresenterImpl instance, UserPreferences proxyUserPreferences) {
        instance.userPreferences = proxyUserPreferences;
    }
}
