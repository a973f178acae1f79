/*
 * Supplies a CloudUserRepository by resolving a ServiceGenerator and a UserPreferences from their
 * providers. It passes both to RepositoryModule.createUserRepository, which builds a new
 * CloudUserRepositoryImpl from them. The two providers are resolved in argument order on each get,
 * and the result is null-checked before it is returned. Construction via create or the constructor
 * only stores the three collaborators.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserRepositoryFactory
    implements Factory<CloudUserRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  /**
   * Source of the UserPreferences that the module receives under the parameter name
   * sharedPreferences.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  public RepositoryModule_ProvidesUserRepositoryFactory(
      RepositoryModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public CloudUserRepository get() {
    // Both providers are asked on every call, and a new repository is built each time.
    return proxyCreateUserRepository(
        module, serviceGeneratorProvider.get(), userPreferencesProvider.get());
  }

  public static RepositoryModule_ProvidesUserRepositoryFactory create(
      RepositoryModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new RepositoryModule_ProvidesUserRepositoryFactory(
        module, serviceGeneratorProvider, userPreferencesProvider);
  }

  /** Proxies {@link RepositoryModule#createUserRepository(ServiceGenerator, UserPreferences)}. */
  public static CloudUserRepository proxyCreateUserRepository(
      RepositoryModule instance,
      ServiceGenerator serviceGenerator,
      UserPreferences sharedPreferences) {
    CloudUserRepository repository = instance.createUserRepository(serviceGenerator, sharedPreferences);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
