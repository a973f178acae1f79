/*
 * Dagger factory that builds a BuzinaRepositoryImpl from three providers: the application, the
 * user preferences and the service generator. get pulls a value from each provider at call time
 * and hands them to newInstance, which calls the constructor directly and can also be used without
 * providers. create only wraps the three providers in a new factory.
 */
package br.com.brivomex.android.repository.buzina;

import android.app.Application;

import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzinaRepositoryImpl_Factory implements Factory<BuzinaRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public BuzinaRepositoryImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    // Only the providers are stored; no dependency is resolved until get runs.
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public BuzinaRepositoryImpl get() {
    // Each call builds a new BuzinaRepositoryImpl; whether its dependencies are shared depends on
    // what each provider returns.
    return newInstance(
        applicationProvider.get(),
        userPreferencesProvider.get(),
        serviceGeneratorProvider.get());
  }

  public static BuzinaRepositoryImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new BuzinaRepositoryImpl_Factory(applicationProvider, userPreferencesProvider, serviceGeneratorProvider);
  }

  /**
   * The arguments are passed to the constructor in the same order, so a constructor change must be
   * mirrored here.
   */
  public static BuzinaRepositoryImpl newInstance(Application app,
      UserPreferences userPreferences, ServiceGenerator serviceGenerator) {
    return new BuzinaRepositoryImpl(app, userPreferences, serviceGenerator);
  }
}
