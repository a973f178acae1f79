/*
 * Supplies SaveCarDescritptionUseCase instances by resolving a thread executor, a post-execution
 * thread and a car repository from providers, then passing them to RegisterCarPicturesModule.
 * Construction only stores the providers, and the work happens in get(). No result is kept, so
 * repeated get() calls build new use cases unless the caller wraps this factory, as the component
 * does with DoubleCheck.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.SaveCarDescritptionUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterCarPicturesModule_ProvidesSaveCarDescritptionUseCaseFactory implements Factory<SaveCarDescritptionUseCase> {
  private final RegisterCarPicturesModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public RegisterCarPicturesModule_ProvidesSaveCarDescritptionUseCaseFactory(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  /**
   * Static shorthand for the constructor, used when the component wires its providers.
   */
  public static RegisterCarPicturesModule_ProvidesSaveCarDescritptionUseCaseFactory create(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider) {
    return new RegisterCarPicturesModule_ProvidesSaveCarDescritptionUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider);
  }

  /**
   * Calls the module with ready instances. A null result from the module becomes a
   * NullPointerException rather than a null use case.
   */
  public static SaveCarDescritptionUseCase proxyProvideSaveCarDescritptionUseCase(RegisterCarPicturesModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository) {
    return (SaveCarDescritptionUseCase) Preconditions.checkNotNullFromProvides(instance.provideSaveCarDescritptionUseCase(threadExecutor, postExecutionThread, carRepository));
  }

  /**
   * Dependencies are resolved on each call in the order executor, post-execution thread,
   * repository. In the component, all three come from the parent each time.
   */
  @Override
  public SaveCarDescritptionUseCase get() {
    return proxyProvideSaveCarDescritptionUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get());
  }
}
