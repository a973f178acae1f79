/*
 * Supplies HelpRepository by resolving a HelpRepositoryImpl and routing it through
 * RepositoryModule.createHelpRepository, which returns it as is. The result is the provider's own
 * instance after a null check.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.help.HelpRepository;
import br.com.brivomex.android.repository.help.HelpRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesHelpRepositoryFactory
    implements Factory<HelpRepository> {
  private final RepositoryModule module;

  private final Provider<HelpRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvidesHelpRepositoryFactory(
      RepositoryModule module, Provider<HelpRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpRepository get() {
    // The provider is resolved on each get, so the factory itself never caches an instance.
    return proxyCreateHelpRepository(module, repositoryProvider.get());
  }

  public static RepositoryModule_ProvidesHelpRepositoryFactory create(
      RepositoryModule module, Provider<HelpRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvidesHelpRepositoryFactory(module, repositoryProvider);
  }

  public static HelpRepository proxyCreateHelpRepository(
      RepositoryModule instance, HelpRepositoryImpl helpRepository) {
    // Only the passed-in helpRepository is checked and returned, and the module call's identical
    // result is not stored.
    instance.createHelpRepository(helpRepository);
    Preconditions.checkNotNullFromProvides(helpRepository);
    return helpRepository;
  }
}
