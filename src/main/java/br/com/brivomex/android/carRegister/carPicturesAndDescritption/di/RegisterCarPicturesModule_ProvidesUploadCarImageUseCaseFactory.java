/*
 * Produces UploadCarImageUseCase objects from four providers: thread executor, post-execution
 * thread, car repository and Application. The Application provider is what sets this factory apart
 * from the two save factories. Nothing is resolved until get(), which asks every provider and
 * calls provideUploadCarImageUseCase. Results are not kept, so sharing one instance relies on the
 * component's DoubleCheck wrapper.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import android.app.Application;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.UploadCarImageUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterCarPicturesModule_ProvidesUploadCarImageUseCaseFactory implements Factory<UploadCarImageUseCase> {
  private final RegisterCarPicturesModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  /**
   * In the component, this is backed by a provider that reads getApplication() from the parent
   * component on every call.
   */
  private final Provider<Application> applicationProvider;

  public RegisterCarPicturesModule_ProvidesUploadCarImageUseCaseFactory(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static RegisterCarPicturesModule_ProvidesUploadCarImageUseCaseFactory create(RegisterCarPicturesModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CarRepository> carRepositoryProvider, Provider<Application> applicationProvider) {
    return new RegisterCarPicturesModule_ProvidesUploadCarImageUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider, applicationProvider);
  }

  /**
   * Calls straight into the module with resolved instances. checkNotNullFromProvides turns a null
   * return into a NullPointerException.
   */
  public static UploadCarImageUseCase proxyProvideUploadCarImageUseCase(RegisterCarPicturesModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository, Application application) {
    return (UploadCarImageUseCase) Preconditions.checkNotNullFromProvides(instance.provideUploadCarImageUseCase(threadExecutor, postExecutionThread, carRepository, application));
  }

  /**
   * Resolves dependencies in parameter order, so if an earlier provider throws, the later ones are
   * never asked.
   */
  @Override
  public UploadCarImageUseCase get() {
    return proxyProvideUploadCarImageUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get(), applicationProvider.get());
  }
}
