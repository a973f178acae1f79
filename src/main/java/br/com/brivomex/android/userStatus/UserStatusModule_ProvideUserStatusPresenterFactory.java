/*
 * Builds a UserStatusPresenter from the module. get() resolves the interactor and post-execution
 * thread and passes them to the static proxy, which calls provideUserStatusPresenter. The
 * component above builds one instance through create() and wraps it in DoubleCheck, so the
 * presenter is made once per component.
 */
package br.com.brivomex.android.userStatus;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStatusModule_ProvideUserStatusPresenterFactory implements Factory<UserStatusPresenter> {
  private final UserStatusModule module;

  /**
   * The component passes its DoubleCheck-wrapped interactor provider here, so any presenter built
   * this way gets the same cached interactor.
   */
  private final Provider<UserStatusInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserStatusModule_ProvideUserStatusPresenterFactory(UserStatusModule module,
      Provider<UserStatusInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserStatusPresenter get() {
    // Resolving interactorProvider can itself run the interactor factory on first use, so the
    // interactor is built just before the presenter.
    return proxyProvideUserStatusPresenter(module, interactorProvider.get(), postExecutionThreadProvider.get());
  }

  public static UserStatusModule_ProvideUserStatusPresenterFactory create(UserStatusModule module,
      Provider<UserStatusInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserStatusModule_ProvideUserStatusPresenterFactory(module, interactorProvider, postExecutionThreadProvider);
  }

  /**
   * Static entry that calls the module directly. The result goes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static UserStatusPresenter proxyProvideUserStatusPresenter(UserStatusModule instance,
      UserStatusInteractor interactor, PostExecutionThread postExecutionThread) {
    UserStatusPresenter presenter = instance.provideUserStatusPresenter(interactor, postExecutionThread);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
