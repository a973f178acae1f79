/*
 * Builds a KRegisterCarPriceInteractor by handing a car repository and a thread executor to the
 * module's createRegisterCarPriceInteractor. get resolves both dependencies from providers on
 * every call and keeps nothing, so any reuse depends on the caller wrapping this factory, as the
 * price component does with DoubleCheck.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KRegisterCarPriceModule_ProvideKRegisterCarPriceInteractorFactory implements Factory<KRegisterCarPriceInteractor> {
  private final KRegisterCarPriceModule module;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public KRegisterCarPriceModule_ProvideKRegisterCarPriceInteractorFactory(
      KRegisterCarPriceModule module, Provider<CarRepository> carRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.carRepositoryProvider = carRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static KRegisterCarPriceModule_ProvideKRegisterCarPriceInteractorFactory create(
      KRegisterCarPriceModule module, Provider<CarRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new KRegisterCarPriceModule_ProvideKRegisterCarPriceInteractorFactory(module, repositoryProvider, threadExecutorProvider);
  }

  /**
   * Static entry point that takes ready instances instead of providers. checkNotNullFromProvides
   * turns a null return from the module into a NullPointerException.
   */
  public static KRegisterCarPriceInteractor provideInteractor(
      KRegisterCarPriceModule module, CarRepository repository, ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(module.createRegisterCarPriceInteractor(repository, threadExecutor));
  }

  @Override
  public KRegisterCarPriceInteractor get() {
    // Each call fetches the repository and executor from the providers, in that order, and builds
    // a new interactor.
    return provideInteractor(module, carRepositoryProvider.get(), threadExecutorProvider.get());
  }
}
