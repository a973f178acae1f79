/*
 * Builds a CollectionDetailPresenter by calling
 * CollectionDetailModule.createCollectionDetailPresenter with an interactor and a
 * PostExecutionThread taken from providers. DaggerCollectionDetailComponent passes its memoized
 * interactor provider here, so the presenter it caches is wired to the component's single
 * interactor.
 */
package br.com.brivomex.android.collectionDetail;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionDetailModule_ProvideCollectionDetailPresenterFactory implements Factory<CollectionDetailPresenter> {
  private final CollectionDetailModule module;

  private final Provider<CollectionDetailInteractor> interactorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CollectionDetailModule_ProvideCollectionDetailPresenterFactory(
      CollectionDetailModule module, Provider<CollectionDetailInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  public static CollectionDetailModule_ProvideCollectionDetailPresenterFactory create(CollectionDetailModule module,
      Provider<CollectionDetailInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CollectionDetailModule_ProvideCollectionDetailPresenterFactory(module, interactorProvider, threadProvider);
  }

  /**
   * Binds to createCollectionDetailPresenter by name, and a null result from that method is
   * rejected here with a NullPointerException.
   */
  public static CollectionDetailPresenter proxyProvidePresenter(CollectionDetailModule instance,
      CollectionDetailInteractor interactor, PostExecutionThread thread) {
    return Preconditions.checkNotNullFromProvides(instance.createCollectionDetailPresenter(interactor, thread));
  }

  @Override
  public CollectionDetailPresenter get() {
    // Without a memoizing wrapper, each call would resolve the interactor provider and run the
    // module method again.
    return proxyProvidePresenter(module, interactorProvider.get(), threadProvider.get());
  }
}
