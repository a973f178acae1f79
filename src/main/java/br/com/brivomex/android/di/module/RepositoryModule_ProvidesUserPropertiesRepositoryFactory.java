/*
 * Supplies UserPropertiesRepository by resolving a UserPropertiesRepositoryImpl and routing it
 * through RepositoryModule.createUserPropertiesRepository, which returns the same object. No
 * repository is built or cached here, so the provider decides which instance each injection site
 * receives.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserPropertiesRepositoryFactory
    implements Factory<UserPropertiesRepository> {
  private final RepositoryModule module;

  private final Provider<UserPropertiesRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvidesUserPropertiesRepositoryFactory(
      RepositoryModule module, Provider<UserPropertiesRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserPropertiesRepository get() {
    // The provider is queried per call, so this factory never holds a repository between gets.
    return proxyCreateUserPropertiesRepository(module, repositoryProvider.get());
  }

  public static RepositoryModule_ProvidesUserPropertiesRepositoryFactory create(
      RepositoryModule module, Provider<UserPropertiesRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvidesUserPropertiesRepositoryFactory(
        module, repositoryProvider);
  }

  public static UserPropertiesRepository proxyCreateUserPropertiesRepository(
      RepositoryModule instance, UserPropertiesRepositoryImpl userPropertiesRepository) {
    // The module's result is discarded because it equals the argument, and the argument is
    // null-checked and returned instead.
    instance.createUserPropertiesRepository(userPropertiesRepository);
    Preconditions.checkNotNullFromProvides(userPropertiesRepository);
    return userPropertiesRepository;
  }
}
