/*
 * Produces the show-room interactor by handing a repository and a thread executor to
 * ShowRoomModule.createInteractor. The instance get pulls fresh values from both providers on each
 * call. DaggerShowRoomComponent wraps this factory in DoubleCheck, so that happens once per
 * component.
 */
package br.com.brivomex.android.showRoom;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRoomModule_ProvideShowRoomInteractorFactory implements Factory<ShowRoomInteractor> {
  private final ShowRoomModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public ShowRoomModule_ProvideShowRoomInteractorFactory(ShowRoomModule module,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ShowRoomInteractor get() {
    // Without a caching wrapper, every call here builds a new interactor.
    return provideInteractor(module, appRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static ShowRoomModule_ProvideShowRoomInteractorFactory create(ShowRoomModule module,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new ShowRoomModule_ProvideShowRoomInteractorFactory(module, appRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Static path for callers that already hold the arguments. A null result from createInteractor
   * becomes a NullPointerException through checkNotNullFromProvides rather than being returned.
   */
  public static ShowRoomInteractor provideInteractor(ShowRoomModule instance,
      AppRepository appRepository, ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.createInteractor(appRepository, threadExecutor));
  }
}
