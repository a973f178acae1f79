/*
 * Builds a UserStatusInteractor from the module. get() pulls the repository and thread executor
 * from their providers and passes them to the static proxy, which calls
 * provideUserStatusInteractor. The component above makes one instance through create() and wraps
 * it in DoubleCheck, so get() here runs at most once per component.
 */
package br.com.brivomex.android.userStatus;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStatusModule_ProvideUserStatusInteractorFactory implements Factory<UserStatusInteractor> {
  /**
   * Either the module the caller gave the component builder, or the default instance the builder
   * creates.
   */
  private final UserStatusModule module;

  private final Provider<CloudUserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public UserStatusModule_ProvideUserStatusInteractorFactory(UserStatusModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public UserStatusInteractor get() {
    // Both providers are resolved on every call, so each get() asks the application component for
    // the repository and executor anew.
    return proxyProvideUserStatusInteractor(module, userRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static UserStatusModule_ProvideUserStatusInteractorFactory create(UserStatusModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new UserStatusModule_ProvideUserStatusInteractorFactory(module, userRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Static entry that calls the module directly. The module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned, both here and from get().
   */
  public static UserStatusInteractor proxyProvideUserStatusInteractor(UserStatusModule instance,
      CloudUserRepository userRepository, ThreadExecutor threadExecutor) {
    UserStatusInteractor interactor = instance.provideUserStatusInteractor(userRepository, threadExecutor);
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
