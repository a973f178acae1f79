/*
 * Creates a FavoriteInteractor on demand by resolving a FavoriteRepository and a ThreadExecutor
 * from their providers and passing them to FavoriteModule.provideInteractor. It stores no
 * instance, so DaggerFavoriteComponent wraps it in DoubleCheck to share one interactor across
 * injections.
 */
package br.com.brivomex.android.favorite;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoriteInteractorFactory implements Factory<FavoriteInteractor> {
  private final FavoriteModule module;
  private final Provider<FavoriteRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;

  public FavoriteModule_ProvideFavoriteInteractorFactory(FavoriteModule module,
      Provider<FavoriteRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  public static FavoriteModule_ProvideFavoriteInteractorFactory create(FavoriteModule module,
      Provider<FavoriteRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    return new FavoriteModule_ProvideFavoriteInteractorFactory(module, repositoryProvider, executorProvider);
  }

  /**
   * Static so it can be called without a factory instance; a null return from the module method
   * throws here rather than reaching the presenter.
   */
  public static FavoriteInteractor provideFavoriteInteractor(FavoriteModule instance,
      FavoriteRepository mRepository, ThreadExecutor mExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(mRepository, mExecutor));
  }

  @Override
  public FavoriteInteractor get() {
    // Both providers are resolved on every call, so uncached providers give fresh dependencies
    // each time.
    return provideFavoriteInteractor(module, repositoryProvider.get(), executorProvider.get());
  }
}
