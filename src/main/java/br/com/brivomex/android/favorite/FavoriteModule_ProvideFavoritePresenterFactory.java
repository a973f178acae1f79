/*
 * Creates a FavoritePresenter by resolving a FavoriteInteractor and a PostExecutionThread from
 * their providers and passing them to FavoriteModule.providePresenter. It stores no instance, so
 * the component wraps it in DoubleCheck.
 */
package br.com.brivomex.android.favorite;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoritePresenterFactory implements Factory<FavoritePresenter> {
  private final FavoriteModule module;
  private final Provider<FavoriteInteractor> interactorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public FavoriteModule_ProvideFavoritePresenterFactory(FavoriteModule module,
      Provider<FavoriteInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  public static FavoriteModule_ProvideFavoritePresenterFactory create(FavoriteModule module,
      Provider<FavoriteInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    return new FavoriteModule_ProvideFavoritePresenterFactory(module, interactorProvider, threadProvider);
  }

  public static FavoritePresenter provideFavoritePresenter(FavoriteModule instance,
      FavoriteInteractor mInteractor, PostExecutionThread mPostExecutionThread) {
    // A null presenter from the module method throws here instead of being passed on to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(mInteractor, mPostExecutionThread));
  }

  @Override
  public FavoritePresenter get() {
    // The interactor is resolved first. When its provider is the component's DoubleCheck, this
    // yields the shared interactor instead of a new one.
    return provideFavoritePresenter(module, interactorProvider.get(), threadProvider.get());
  }
}
