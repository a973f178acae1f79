/*
 * Adapts UserRegisterModule.providesCreateUser to the Provider interface. It stores the module
 * with five dependency providers, and get resolves all five before delegating to the static
 * provideCreateUserUseCase. The factory does not cache anything itself, so each get would build a
 * new use case. The component wraps it in DoubleCheck so only one is built per component.
 */
package br.com.brivomex.android.userRegister.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.CreateUserUseCase;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRegisterModule_ProvidesCreateUserFactory implements Factory<CreateUserUseCase> {
  /**
   * The module instance whose providesCreateUser builds the use case.
   */
  private final UserRegisterModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  /**
   * Only this factory needs this repository and the user properties one; the upload factory does
   * not take them.
   */
  private final Provider<BuzinaRepository> buzinaRepositoryProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  public UserRegisterModule_ProvidesCreateUserFactory(UserRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    this.buzinaRepositoryProvider = buzinaRepositoryProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
  }

  @Override
  public CreateUserUseCase get() {
    // Resolves the providers in parameter order before the call; if any provider throws, no use
    // case is built.
    return provideCreateUserUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get(), buzinaRepositoryProvider.get(), userPropertiesRepositoryProvider.get());
  }

  /**
   * Static shortcut for the constructor, called once from the component's initialize.
   */
  public static UserRegisterModule_ProvidesCreateUserFactory create(UserRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<BuzinaRepository> buzinaRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    return new UserRegisterModule_ProvidesCreateUserFactory(module, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, buzinaRepositoryProvider, userPropertiesRepositoryProvider);
  }

  /**
   * Static so callers with ready values can skip the providers; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static CreateUserUseCase provideCreateUserUseCase(UserRegisterModule module,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      CloudUserRepository cloudUserRepository, BuzinaRepository buzinaRepository,
      UserPropertiesRepository userPropertiesRepository) {
    CreateUserUseCase useCase = module.providesCreateUser(threadExecutor, postExecutionThread, cloudUserRepository, buzinaRepository, userPropertiesRepository);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
