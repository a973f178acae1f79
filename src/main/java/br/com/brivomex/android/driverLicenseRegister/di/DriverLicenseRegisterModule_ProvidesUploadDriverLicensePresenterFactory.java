/*
 * Supplies UploadDriverLicenseImageUseCase instances on request. The constructor and create() only
 * store the module and three providers, so no dependency is resolved until get() runs. get() then
 * pulls a thread executor, a post-execution thread and a cloud user repository from those
 * providers and passes them, with the module, to the static provideUseCase. provideUseCase asks
 * the module to build the use case and rejects a null result. No instance is cached here, so each
 * get() call resolves the providers and calls the module again.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.UploadDriverLicenseImageUseCase;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverLicenseRegisterModule_ProvidesUploadDriverLicensePresenterFactory implements Factory<UploadDriverLicenseImageUseCase> {
  /**
   * Module whose provideUploadDriverLicenseImageUseCase method does the actual construction; it is
   * held for the factory's lifetime and reused on every get().
   */
  private final DriverLicenseRegisterModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  public DriverLicenseRegisterModule_ProvidesUploadDriverLicensePresenterFactory(
      DriverLicenseRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
  }

  /**
   * Static creation path that only forwards to the constructor; nothing is resolved or validated
   * at this point.
   */
  public static DriverLicenseRegisterModule_ProvidesUploadDriverLicensePresenterFactory create(
      DriverLicenseRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    return new DriverLicenseRegisterModule_ProvidesUploadDriverLicensePresenterFactory(module, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider);
  }

  /**
   * Static so the use case can be built from already resolved dependencies without a factory
   * instance. The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UploadDriverLicenseImageUseCase provideUseCase(
      DriverLicenseRegisterModule module,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudUserRepository cloudUserRepository) {
    UploadDriverLicenseImageUseCase instance = module.provideUploadDriverLicenseImageUseCase(threadExecutor, postExecutionThread, cloudUserRepository);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public UploadDriverLicenseImageUseCase get() {
    // Java evaluates the arguments left to right, so the executor provider is queried first, then
    // the post-execution thread, then the repository, each once per get() call.
    return provideUseCase(
        module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get());
  }
}
