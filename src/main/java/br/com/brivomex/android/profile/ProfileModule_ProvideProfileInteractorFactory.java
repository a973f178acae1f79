/*
 * Adapts ProfileModule.createProfileInteractor into a Factory. get() resolves the Application,
 * cloud user repository and thread executor from providers and passes them to the module. The
 * static method serves callers that already hold those values. Caching happens only in the
 * DoubleCheck wrapper that DaggerProfileComponent places around this factory.
 */
package br.com.brivomex.android.profile;

import android.app.Application;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileInteractorFactory implements Factory<ProfileInteractor> {
  private final ProfileModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public ProfileModule_ProvideProfileInteractorFactory(
          ProfileModule module,
          Provider<Application> applicationProvider,
          Provider<CloudUserRepository> cloudUserRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static ProfileModule_ProvideProfileInteractorFactory create(
          ProfileModule module,
          Provider<Application> applicationProvider,
          Provider<CloudUserRepository> cloudUserRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider) {
    return new ProfileModule_ProvideProfileInteractorFactory(
        module, applicationProvider, cloudUserRepositoryProvider, threadExecutorProvider);
  }

  public static ProfileInteractor createProfileInteractor(
          ProfileModule module,
          Application application,
          CloudUserRepository cloudUserRepository,
          ThreadExecutor threadExecutor) {
    // Turns a null interactor from the module into a NullPointerException at this point.
    return Preconditions
        .checkNotNullFromProvides(module.createProfileInteractor(application, cloudUserRepository, threadExecutor));
  }

  @Override
  public ProfileInteractor get() {
    // The three providers are asked in argument order on every call. With the component's
    // adapters, each reaches the application component anew, and a null there fails before the
    // module is invoked.
    return createProfileInteractor(module, this.applicationProvider.get(),
        this.cloudUserRepositoryProvider.get(), this.threadExecutorProvider.get());
  }
}
