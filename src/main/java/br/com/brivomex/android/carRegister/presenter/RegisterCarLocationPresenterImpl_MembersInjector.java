/*
 * Fills the four injected fields of RegisterCarLocationPresenterImpl from providers held since
 * construction. injectMembers takes one value from each provider per call, so each provider
 * decides whether instances are shared. It assigns them in order: car service, geocoding service,
 * preferences, then properties repository. The static setters write the presenter's
 * package-private fields directly.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.GeocodingService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RegisterCarLocationPresenterImpl_MembersInjector implements MembersInjector<RegisterCarLocationPresenterImpl> {
    /**
     * One provider per injected field, kept for every later injectMembers call.
     */
    private final Provider<CarService> carServiceProvider;

    private final Provider<GeocodingService> geocodingServiceProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

    public RegisterCarLocationPresenterImpl_MembersInjector(Provider<CarService> carServiceProvider, Provider<GeocodingService> geocodingServiceProvider, Provider<UserPreferences> userPreferencesProvider, Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
        this.carServiceProvider = carServiceProvider;
        this.geocodingServiceProvider = geocodingServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
    }

    /**
     * Calling this again replaces each field with whatever its provider returns at that time.
     */
    @Override
    public void injectMembers(RegisterCarLocationPresenterImpl instance) {
        injectCarService(instance, carServiceProvider.get());
        injectGeocodingService(instance, geocodingServiceProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectUserPropertiesRepository(instance, userPropertiesRepositoryProvider.get());
    }

    /**
     * These setters reach fields that are not private, which is why the presenter declares its
     * injected fields without a modifier. Each setter can also set one field alone, leaving the
     * others untouched.
     */
    public static void injectCarService(br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl instance, br.com.brivomex.android.service.CarService carService) {
        instance.carService = carService;
    }

    public static void injectGeocodingService(br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl instance, br.com.brivomex.android.service.GeocodingService geocodingService) {
        instance.geocodingService = geocodingService;
    }

    public static void injectUserPreferences(br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl instance, br.com.brivomex.android.sharedpreferences.UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectUserPropertiesRepository(br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl instance, br.com.brivomex.android.repository.userProperties.UserPropertiesRepository userPropertiesRepository) {
        instance.userPropertiesRepository = userPropertiesRepository;
    }
}
