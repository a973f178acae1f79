/*
 * Builds ResetPasswordUseCase objects from providers of an executor, a post-execution thread and a
 * user repository. It can call the package-private constructor because it is in the same package.
 * Each get() resolves all three providers, so every call gives a new use case.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public ResetPasswordUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
  }

  /**
   * Resolves the providers in constructor-parameter order each time it is called.
   */
  @Override
  public ResetPasswordUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    return new ResetPasswordUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider);
  }

  /**
   * Must stay in this package, because ResetPasswordUseCase's constructor is not public.
   */
  public static ResetPasswordUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository) {
    return new ResetPasswordUseCase(threadExecutor, postExecutionThread, cloudUserRepository);
  }
}
