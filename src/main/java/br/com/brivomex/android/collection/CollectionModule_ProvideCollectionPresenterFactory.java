/*
 * Builds a CollectionPresenter by calling CollectionModule.providePresenter with an interactor and
 * a PostExecutionThread taken from providers. It works the same way as the interactor factory:
 * get() resolves its providers and defers to the static proxy. In DaggerCollectionComponent the
 * interactor provider given here is the memoized one, so the presenter receives the shared
 * interactor.
 */
package br.com.brivomex.android.collection;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionModule_ProvideCollectionPresenterFactory implements Factory<CollectionPresenter> {
  private final CollectionModule module;

  private final Provider<CollectionInteractor> interactorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CollectionModule_ProvideCollectionPresenterFactory(CollectionModule module,
      Provider<CollectionInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  public static CollectionModule_ProvideCollectionPresenterFactory create(CollectionModule module,
      Provider<CollectionInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    return new CollectionModule_ProvideCollectionPresenterFactory(module, interactorProvider, threadProvider);
  }

  /**
   * A null result from providePresenter triggers a NullPointerException here rather than reaching
   * the fragment.
   */
  public static CollectionPresenter proxyProvidePresenter(CollectionModule instance,
      CollectionInteractor interactor, PostExecutionThread thread) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interactor, thread));
  }

  @Override
  public CollectionPresenter get() {
    // The interactor provider is resolved on every call, so if it were not memoized each presenter
    // would get its own interactor.
    return proxyProvidePresenter(module, interactorProvider.get(), threadProvider.get());
  }
}
