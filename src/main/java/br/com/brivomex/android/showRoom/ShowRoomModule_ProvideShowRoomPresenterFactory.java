/*
 * Produces the show-room presenter from an interactor and a post-execution thread through
 * ShowRoomModule.createPresenter. The component passes in its cached interactor provider, so
 * presenters built from one component share one interactor.
 */
package br.com.brivomex.android.showRoom;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRoomModule_ProvideShowRoomPresenterFactory implements Factory<ShowRoomPresenter> {
  private final ShowRoomModule module;

  private final Provider<ShowRoomInteractor> interactorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ShowRoomModule_ProvideShowRoomPresenterFactory(ShowRoomModule module,
      Provider<ShowRoomInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public ShowRoomPresenter get() {
    // Each call asks both providers; any caching comes from the wrapper the component applies.
    return providePresenter(module, interactorProvider.get(), threadProvider.get());
  }

  public static ShowRoomModule_ProvideShowRoomPresenterFactory create(ShowRoomModule module,
      Provider<ShowRoomInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ShowRoomModule_ProvideShowRoomPresenterFactory(module, interactorProvider, threadProvider);
  }

  /**
   * Rejects a null presenter from the module with checkNotNullFromProvides, so the module's method
   * cannot silently yield null.
   */
  public static ShowRoomPresenter providePresenter(ShowRoomModule instance,
      ShowRoomInteractor interactor, PostExecutionThread thread) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(interactor, thread));
  }
}
