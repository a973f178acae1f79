/*
 * Dagger factory that builds the BioPresenter through BioModule.providePresenter, from the
 * interactor provider and the post-execution thread provider. get resolves both providers on every
 * call. The interactor provider it receives is the DoubleCheck-wrapped one, so every presenter
 * shares that interactor.
 */
package br.com.brivomex.android.bio;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BioModule_ProvideBioPresenterFactory implements Factory<BioPresenter> {
  private final BioModule module;

  private final Provider<BioInteractor> interactorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public BioModule_ProvideBioPresenterFactory(
      BioModule module,
      Provider<BioInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public BioPresenter get() {
    return provideBioPresenter(module, interactorProvider.get(), threadProvider.get());
  }

  public static BioModule_ProvideBioPresenterFactory create(
      BioModule module,
      Provider<BioInteractor> interactorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new BioModule_ProvideBioPresenterFactory(module, interactorProvider, threadProvider);
  }

  public static BioPresenter provideBioPresenter(
      BioModule instance,
      BioInteractor interactor,
      PostExecutionThread thread) {
    BioPresenter presenter = instance.providePresenter(interactor, thread);
    // A null presenter from the module fails here with an exception rather than being injected
    // into the activity.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
