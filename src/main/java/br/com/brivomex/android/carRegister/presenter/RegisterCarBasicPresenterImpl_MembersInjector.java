/*
 * Fills the four injected fields of a RegisterCarBasicPresenterImpl from providers. The
 * constructor stores one provider per dependency. Each injectMembers call then asks every provider
 * for a value, in the order fipeService, carQueryService, carService, userPreferences, and assigns
 * each through the matching static helper. The helpers write the fields directly, which works
 * because those fields are not private and both classes share a package. A helper can also be
 * called alone to set a single field.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.FipeService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCarBasicPresenterImpl_MembersInjector implements MembersInjector<RegisterCarBasicPresenterImpl> {
    @Override
    public void injectMembers(RegisterCarBasicPresenterImpl instance) {
        injectFipeService(instance, fipeServiceProvider.get());
        injectCarQueryService(instance, carQueryServiceProvider.get());
        injectCarService(instance, carServiceProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
    }

    private final Provider<FipeService> fipeServiceProvider;
    private final Provider<CarQueryService> carQueryServiceProvider;
    private final Provider<CarService> carServiceProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * Providers are stored rather than values, so every injectMembers call fetches the values
     * again; whether they are new objects depends on what the providers return.
     */
    public RegisterCarBasicPresenterImpl_MembersInjector(
            Provider<FipeService> fipeServiceProvider,
            Provider<CarQueryService> carQueryServiceProvider,
            Provider<CarService> carServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        this.fipeServiceProvider = fipeServiceProvider;
        this.carQueryServiceProvider = carQueryServiceProvider;
        this.carServiceProvider = carServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static void injectFipeService(RegisterCarBasicPresenterImpl instance, FipeService proxyFipeService) {
        instance.fipeService = proxyFipeService;
    }

    public static void injectCarQueryService(RegisterCarBasicPresenterImpl instance, CarQueryService proxyCarQueryService) {
        instance.carQueryService = proxyCarQueryService;
    }

    public static void injectCarService(RegisterCarBasicPresenterImpl instance, CarService proxyCarService) {
        instance.carService = proxyCarService;
    }

    public static void injectUserPreferences(RegisterCarBasicPresenterImpl instance, UserPreferences proxyUserPreferences) {
        instance.userPreferences = proxyUserPreferences;
    }
}
