/*
 * Produces a UserProfileInteractor by handing the current cloud user repository and thread
 * executor to the module's provideUserProfileInteractor. Providers are stored at creation and
 * resolved only in get(), and each get() builds a fresh interactor. The component reuses one
 * interactor by wrapping this factory in DoubleCheck. The static provideUserProfileInteractor
 * performs the module call and the null check.
 */
package br.com.brivomex.android.userProfile.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.userProfile.UserProfileInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvideUserProfileInteractorFactory
    implements Factory<UserProfileInteractor> {
  private final UserProfileModule module;

  private final Provider<CloudUserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public UserProfileModule_ProvideUserProfileInteractorFactory(
      UserProfileModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public UserProfileInteractor get() {
    // Resolves the repository before the executor, each time get() is called.
    return provideUserProfileInteractor(
        module, userRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static UserProfileModule_ProvideUserProfileInteractorFactory create(
      UserProfileModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // Creating the factory calls neither provider.
    return new UserProfileModule_ProvideUserProfileInteractorFactory(
        module, userRepositoryProvider, threadExecutorProvider);
  }

  public static UserProfileInteractor provideUserProfileInteractor(
      UserProfileModule module,
      CloudUserRepository userRepository,
      ThreadExecutor threadExecutor) {
    // A null from the module is turned into NullPointerException, so a returned interactor is
    // never null.
    return Preconditions.checkNotNullFromProvides(module.provideUserProfileInteractor(userRepository, threadExecutor));
  }
}
