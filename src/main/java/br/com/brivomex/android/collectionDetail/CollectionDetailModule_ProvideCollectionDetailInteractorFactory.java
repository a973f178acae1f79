/*
 * Builds a CollectionDetailInteractor by calling
 * CollectionDetailModule.createCollectionDetailInteractor with a car repository, a favorite
 * repository and a thread executor taken from providers. get() resolves the three providers in
 * that order and defers to the static proxy. The module method's name differs from this factory's
 * name, and the proxy is the single place that binds the two, so renaming the module method means
 * updating that call.
 */
package br.com.brivomex.android.collectionDetail;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionDetailModule_ProvideCollectionDetailInteractorFactory implements Factory<CollectionDetailInteractor> {
  private final CollectionDetailModule module;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * The providers are only stored here; none is resolved until get() runs, so construction never
   * touches the application component.
   */
  public CollectionDetailModule_ProvideCollectionDetailInteractorFactory(
      CollectionDetailModule module, Provider<CarRepository> carRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.carRepositoryProvider = carRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static CollectionDetailModule_ProvideCollectionDetailInteractorFactory create(CollectionDetailModule module,
      Provider<CarRepository> carRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new CollectionDetailModule_ProvideCollectionDetailInteractorFactory(module, carRepositoryProvider, favoriteRepositoryProvider, threadExecutorProvider);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException at
   * this point, instead of failing later in the presenter.
   */
  public static CollectionDetailInteractor proxyProvideInteractor(CollectionDetailModule instance,
      CarRepository carRepository, FavoriteRepository favoriteRepository,
      ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.createCollectionDetailInteractor(carRepository, favoriteRepository, threadExecutor));
  }

  @Override
  public CollectionDetailInteractor get() {
    // Arguments are resolved left to right, so a failure in the car repository provider stops the
    // call before the favorite repository is requested.
    return proxyProvideInteractor(module, carRepositoryProvider.get(), favoriteRepositoryProvider.get(), threadExecutorProvider.get());
  }
}
