/*
 * Supplies FavoriteRepository by resolving a FavoriteRepositoryImpl and passing it through
 * RepositoryModule.createFavoriteRepository, which hands the same object back. Only the module and
 * the provider are stored, so each get defers to the provider for the actual instance.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFavoriteRepositoryFactory
    implements Factory<FavoriteRepository> {
  private final RepositoryModule module;

  private final Provider<FavoriteRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvidesFavoriteRepositoryFactory(
      RepositoryModule module, Provider<FavoriteRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Whether repeated gets return the same FavoriteRepositoryImpl depends solely on
    // repositoryProvider.
    return proxyCreateFavoriteRepository(module, repositoryProvider.get());
  }

  public static RepositoryModule_ProvidesFavoriteRepositoryFactory create(
      RepositoryModule module, Provider<FavoriteRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvidesFavoriteRepositoryFactory(module, repositoryProvider);
  }

  public static FavoriteRepository proxyCreateFavoriteRepository(
      RepositoryModule instance, FavoriteRepositoryImpl favoriteRepository) {
    // The module's return value is discarded, and the argument, which is the same object, is
    // null-checked and returned.
    instance.createFavoriteRepository(favoriteRepository);
    Preconditions.checkNotNullFromProvides(favoriteRepository);
    return favoriteRepository;
  }
}
