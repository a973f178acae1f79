/*
 * Produces a MeerkatPresenter on each get() by pulling an interactor and a post-execution thread
 * from their providers and handing both to the module's createPresenter. Nothing is cached here;
 * whether presenters are shared depends only on any provider wrapped around this factory.
 */
package br.com.brivomex.android.meerkat;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeerkatModule_CreatePresenterFactory implements Factory<MeerkatPresenter> {
  private final MeerkatModule module;

  private final Provider<MeerkatInteractor> meerkatInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MeerkatModule_CreatePresenterFactory(MeerkatModule module,
      Provider<MeerkatInteractor> meerkatInteractorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.meerkatInteractorProvider = meerkatInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MeerkatPresenter get() {
    // The interactor provider is asked first, so building a presenter first builds its interactor
    // and everything that interactor needs.
    return createPresenter(module, meerkatInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static MeerkatModule_CreatePresenterFactory create(MeerkatModule module,
      Provider<MeerkatInteractor> meerkatInteractorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MeerkatModule_CreatePresenterFactory(module, meerkatInteractorProvider, postExecutionThreadProvider);
  }

  public static MeerkatPresenter createPresenter(MeerkatModule instance,
      MeerkatInteractor meerkatInteractor, PostExecutionThread postExecutionThread) {
    // A null result from the module throws NullPointerException instead of reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(meerkatInteractor, postExecutionThread));
  }
}
