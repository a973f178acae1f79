/*
 * Builds a CollectionInteractor by calling CollectionModule.provideInteractor with a CarRepository
 * and a ThreadExecutor taken from providers. get() resolves both providers and delegates to the
 * static proxyProvideInteractor, which callers that already hold the dependencies can use
 * directly. This factory does no caching itself; DaggerCollectionComponent wraps it in DoubleCheck
 * so that the interactor is built once per component.
 */
package br.com.brivomex.android.collection;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionModule_ProvideCollectionInteractorFactory implements Factory<CollectionInteractor> {
  private final CollectionModule module;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public CollectionModule_ProvideCollectionInteractorFactory(CollectionModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.carRepositoryProvider = carRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static CollectionModule_ProvideCollectionInteractorFactory create(CollectionModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    return new CollectionModule_ProvideCollectionInteractorFactory(module, carRepositoryProvider, threadExecutorProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideInteractor returns null, so
   * that module method must never return null.
   */
  public static CollectionInteractor proxyProvideInteractor(CollectionModule instance,
      CarRepository carRepository, ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(carRepository, threadExecutor));
  }

  @Override
  public CollectionInteractor get() {
    // Both providers are asked again on every call, and provideInteractor runs again each time
    // unless the caller memoizes this factory.
    return proxyProvideInteractor(module, carRepositoryProvider.get(), threadExecutorProvider.get());
  }
}
