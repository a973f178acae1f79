/*
 * Produces a CarEditInteractor by passing a repository, a thread executor and the application,
 * each taken from a provider, to CarEditModule.provideCarEditInteractor. Every get resolves all
 * three providers again and calls the module again, so this factory caches nothing. The component
 * in this document wraps it in DoubleCheck, and that wrapper limits the module call to once per
 * component.
 */
package br.com.brivomex.android.carEdit;

import android.app.Application;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarEditModule_ProvideCarEditInteractorFactory implements Factory<CarEditInteractor> {
  private final CarEditModule module;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<Application> applicationProvider;

  public CarEditModule_ProvideCarEditInteractorFactory(CarEditModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.carRepositoryProvider = carRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarEditInteractor get() {
    // The providers are read in parameter order: repository, executor, then application.
    return proxyProvideCarEditInteractor(module, carRepositoryProvider.get(), threadExecutorProvider.get(), applicationProvider.get());
  }

  public static CarEditModule_ProvideCarEditInteractorFactory create(CarEditModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<Application> applicationProvider) {
    return new CarEditModule_ProvideCarEditInteractorFactory(module, carRepositoryProvider, threadExecutorProvider, applicationProvider);
  }

  public static CarEditInteractor proxyProvideCarEditInteractor(CarEditModule instance,
      CarRepository carRepository, ThreadExecutor threadExecutor, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideCarEditInteractor(carRepository, threadExecutor, application));
  }
}
