/*
 * Builds a GetCarMatchDetailsUseCase by passing a ThreadExecutor, a PostExecutionThread and a
 * CarRepository to CarAdModule.createGetCarMatchDetailsUseCase. get() resolves the three providers
 * in that order and calls the static providesGetCarMatchDetails, which null-checks the module's
 * result. CarAdModule constructs a new use case on each call, so every get() returns a fresh
 * instance.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarMatchDetailsUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarAdModule_ProvidesGetCarMatchDetailsFactory implements Factory<GetCarMatchDetailsUseCase> {
  private final CarAdModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public CarAdModule_ProvidesGetCarMatchDetailsFactory(CarAdModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  @Override
  public GetCarMatchDetailsUseCase get() {
    // Each get() pulls fresh values from all three providers, and this factory caches none of
    // them.
    return providesGetCarMatchDetails(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get());
  }

  public static CarAdModule_ProvidesGetCarMatchDetailsFactory create(CarAdModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    return new CarAdModule_ProvidesGetCarMatchDetailsFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider);
  }

  public static GetCarMatchDetailsUseCase providesGetCarMatchDetails(CarAdModule module,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CarRepository carRepository) {
    GetCarMatchDetailsUseCase useCase = module.createGetCarMatchDetailsUseCase(threadExecutor, postExecutionThread, carRepository);
    // Throws NullPointerException if the module returns null, so the use case handed on to
    // presenters is never null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
