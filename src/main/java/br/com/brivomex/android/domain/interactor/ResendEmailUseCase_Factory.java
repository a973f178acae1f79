/*
 * Builds ResendEmailUseCase objects from providers of an executor, a post-execution thread and a
 * user repository. Each get() resolves all three providers and hands them to newInstance, so every
 * call gives a new use case with its own disposables.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendEmailUseCase_Factory implements Factory<ResendEmailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  /**
   * Stores the providers only. Nothing is resolved at construction.
   */
  public ResendEmailUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
  }

  /**
   * Resolves the providers in constructor order on every call, so repeated calls never return the
   * same use case.
   */
  @Override
  public ResendEmailUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get());
  }

  public static ResendEmailUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider) {
    return new ResendEmailUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider);
  }

  /**
   * Constructor-order wrapper that also allows building the use case with dependencies supplied by
   * hand.
   */
  public static ResendEmailUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository) {
    return new ResendEmailUseCase(threadExecutor, postExecutionThread, cloudUserRepository);
  }
}
