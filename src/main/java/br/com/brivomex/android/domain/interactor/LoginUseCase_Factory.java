/*
 * Builds LoginUseCase objects from five providers, one for each constructor dependency. create
 * wraps the providers in a factory. Each get() asks every provider for a value and passes the
 * values to newInstance, which constructs a new LoginUseCase. Whether the dependencies are shared
 * between use cases depends on what the providers return.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private final Provider<BuzinaRepository> buzinaRepositoryProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs, so building the factory
   * touches none of the dependencies.
   */
  public LoginUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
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
   * Calls each provider once per call, in constructor-parameter order. Two get() calls therefore
   * yield two separate LoginUseCase objects.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get(), buzinaRepositoryProvider.get(), userPropertiesRepositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static LoginUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    return new LoginUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, buzinaRepositoryProvider, userPropertiesRepositoryProvider);
  }

  /**
   * Argument order must match the LoginUseCase constructor: executor, post-execution thread, user
   * repository, buzina repository, then user-properties repository.
   */
  public static LoginUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository,
      BuzinaRepository buzinaRepository, UserPropertiesRepository userPropertiesRepository) {
    return new LoginUseCase(threadExecutor, postExecutionThread, cloudUserRepository, buzinaRepository, userPropertiesRepository);
  }
}
