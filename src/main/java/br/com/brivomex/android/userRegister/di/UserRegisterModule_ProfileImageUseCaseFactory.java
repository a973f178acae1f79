/*
 * Adapts UserRegisterModule.profileImageUseCase to the Provider interface. It holds the module and
 * four dependency providers, and each get fetches values from all four and passes them to the
 * static provideProfileImageUseCase. No caching happens here; the component adds it by wrapping
 * this factory in DoubleCheck.
 */
package br.com.brivomex.android.userRegister.di;

import android.app.Application;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.UploadProfileImageUseCase;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRegisterModule_ProfileImageUseCaseFactory implements Factory<UploadProfileImageUseCase> {
  /**
   * The module whose method does the actual construction.
   */
  private final UserRegisterModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public UserRegisterModule_ProfileImageUseCaseFactory(UserRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadProfileImageUseCase get() {
    // Calls all four providers on every get, in argument order; in this component the last three
    // read straight from the application component each time.
    return provideProfileImageUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut for the constructor, used by the component's initialize.
   */
  public static UserRegisterModule_ProfileImageUseCaseFactory create(UserRegisterModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new UserRegisterModule_ProfileImageUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, applicationProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module method returns null, so a null use case never reaches the presenter.
   */
  public static UploadProfileImageUseCase provideProfileImageUseCase(UserRegisterModule module,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      CloudUserRepository cloudUserRepository, Application application) {
    UploadProfileImageUseCase useCase = module.profileImageUseCase(threadExecutor, postExecutionThread, cloudUserRepository, application);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
