/*
 * Produces SaveCarPicturesMetadataUseCase objects for the component. It holds the module and three
 * providers and resolves them only when get() runs. The results go to
 * provideSaveCarPicturesMetadataUseCase. Each get() builds a new use case, and single-instance
 * behaviour comes from the DoubleCheck wrapper in DaggerRegisterCarPicturesComponent.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.SaveCarPicturesMetadataUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterCarPicturesModule_ProvidesSaveCarPicturesMetadataUseCaseFactory implements Factory<SaveCarPicturesMetadataUseCase> {
  private final RegisterCarPicturesModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public RegisterCarPicturesModule_ProvidesSaveCarPicturesMetadataUseCaseFactory(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  /**
   * Same as calling the constructor; the component's initialize goes through this method.
   */
  public static RegisterCarPicturesModule_ProvidesSaveCarPicturesMetadataUseCaseFactory create(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider) {
    return new RegisterCarPicturesModule_ProvidesSaveCarPicturesMetadataUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider);
  }

  /**
   * Runs the module method with instances already in hand. If the module returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of passing null on.
   */
  public static SaveCarPicturesMetadataUseCase proxyProvideSaveCarPicturesMetadataUseCase(RegisterCarPicturesModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository) {
    return (SaveCarPicturesMetadataUseCase) Preconditions.checkNotNullFromProvides(instance.provideSaveCarPicturesMetadataUseCase(threadExecutor, postExecutionThread, carRepository));
  }

  /**
   * Asks each of the three providers again on every call; no dependency is stored between calls.
   */
  @Override
  public SaveCarPicturesMetadataUseCase get() {
    return proxyProvideSaveCarPicturesMetadataUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get());
  }
}
