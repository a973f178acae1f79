/*
 * Produces an AddDriverLicenseUseCase by resolving a thread executor, post-execution thread, cloud
 * user repository and user properties repository from providers. It passes them, in that order, to
 * the module's provideAddDriverLicenseUseCase. In DaggerDriverLicenseRegisterComponent this
 * factory is wrapped in DoubleCheck, so its get() runs at most once per component there. The
 * static proxyProvideAddUseCase holds the module call and the null check, so it can also be used
 * without providers.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.AddDriverLicenseUseCase;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverLicenseRegisterModule_ProvidesAddDriverLicenseUseCaseFactory implements Factory<AddDriverLicenseUseCase> {
  private final DriverLicenseRegisterModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  /**
   * The constructor and create() only store the module and the four providers; nothing is resolved
   * until get().
   */
  public DriverLicenseRegisterModule_ProvidesAddDriverLicenseUseCaseFactory(
      DriverLicenseRegisterModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
  }

  @Override
  public AddDriverLicenseUseCase get() {
    // Each call resolves all four providers afresh. With the register component's wrappers, that
    // means four parent getter calls per invocation, any of which throws NullPointerException on a
    // null result.
    return proxyProvideAddUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudUserRepositoryProvider.get(), userPropertiesRepositoryProvider.get());
  }

  public static DriverLicenseRegisterModule_ProvidesAddDriverLicenseUseCaseFactory create(
      DriverLicenseRegisterModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudUserRepository> cloudUserRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    return new DriverLicenseRegisterModule_ProvidesAddDriverLicenseUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, userPropertiesRepositoryProvider);
  }

  /**
   * A null return from the module method makes checkNotNullFromProvides throw NullPointerException
   * rather than pass null to the caller.
   */
  public static AddDriverLicenseUseCase proxyProvideAddUseCase(
      DriverLicenseRegisterModule instance, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudUserRepository userRepository,
      UserPropertiesRepository userPropertiesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddDriverLicenseUseCase(threadExecutor, postExecutionThread, userRepository, userPropertiesRepository));
  }
}
