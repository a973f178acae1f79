/*
 * Turns HolderModule.provideMatchPresenter into a Factory fed by an interactor provider and a
 * post-execution thread provider. get() resolves both, asks the module for a presenter and rejects
 * null. In DaggerHolderComponent the interactor provider is itself a DoubleCheck, so every
 * presenter built through it shares one interactor.
 */
package br.com.brivomex.android.match.holder.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.match.holder.MatchInteractor;
import br.com.brivomex.android.match.holder.MatchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HolderModule_ProvideMatchPresenterFactory implements Factory<MatchPresenter> {
  private final HolderModule module;

  private final Provider<MatchInteractor> matchInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HolderModule_ProvideMatchPresenterFactory(HolderModule module,
      Provider<MatchInteractor> matchInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.matchInteractorProvider = matchInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static HolderModule_ProvideMatchPresenterFactory create(HolderModule module,
      Provider<MatchInteractor> matchInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HolderModule_ProvideMatchPresenterFactory(module, matchInteractorProvider, postExecutionThreadProvider);
  }

  public static MatchPresenter provideMatchPresenter(HolderModule instance,
      MatchInteractor matchInteractor, PostExecutionThread postExecutionThread) {
    MatchPresenter presenter = instance.provideMatchPresenter(matchInteractor, postExecutionThread);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public MatchPresenter get() {
    // The interactor is resolved before the post-execution thread, and the module is called again
    // on every get(); caching is left to the DoubleCheck wrapper in the component.
    return provideMatchPresenter(module, matchInteractorProvider.get(), postExecutionThreadProvider.get());
  }
}
