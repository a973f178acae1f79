/*
 * Builds LoginWithFacebookUseCase objects from five providers that match its constructor. create
 * wraps the providers in a factory. Each get() resolves every provider and passes the results to
 * newInstance, which calls the use case constructor. Every get() therefore produces a distinct use
 * case, with its own CompositeDisposable from UseCase. The repositories and executors inside it
 * may still be shared if the providers return shared objects.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithFacebookUseCase_Factory implements Factory<LoginWithFacebookUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private final Provider<BuzinaRepository> buzinaRepositoryProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  /**
   * Holds the providers without calling them, so no dependency is created until get() is called.
   */
  public LoginWithFacebookUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    this.buzinaRepositoryProvider = buzinaRepositoryProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
  }

  /**
   * Resolves the providers in constructor-parameter order on every call. A provider that throws
   * makes get() throw before any use case exists.
   */
  @Override
  public LoginWithFacebookUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get(), buzinaRepositoryProvider.get(), userPropertiesRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static LoginWithFacebookUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    return new LoginWithFacebookUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, buzinaRepositoryProvider, userPropertiesRepositoryProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, bypassing the providers. The argument
   * order must match the LoginWithFacebookUseCase constructor exactly, because three of the
   * parameters are repository types that cannot be confused by the compiler only if kept in this
   * sequence.
   */
  public static LoginWithFacebookUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository,
      BuzinaRepository buzinaRepository, UserPropertiesRepository userPropertiesRepository) {
    return new LoginWithFacebookUseCase(threadExecutor, postExecutionThread, cloudUserRepository, buzinaRepository, userPropertiesRepository);
  }
}
