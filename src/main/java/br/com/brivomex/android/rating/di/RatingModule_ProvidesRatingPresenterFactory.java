/*
 * Adapts RatingModule.providePresenter to Dagger's Factory. get() resolves the interactor, thread
 * executor and post-execution thread providers and asks the module for a new RatingPresenter. It
 * holds no state besides the module and the providers. DaggerRatingComponent wraps it in
 * DoubleCheck to keep one presenter per component.
 */
package br.com.brivomex.android.rating.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.rating.RatingInteractor;
import br.com.brivomex.android.rating.RatingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvidesRatingPresenterFactory implements Factory<RatingPresenter> {
  private final RatingModule module;

  private final Provider<RatingInteractor> interactorProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public RatingModule_ProvidesRatingPresenterFactory(RatingModule module, Provider<RatingInteractor> interactorProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Called by DaggerRatingComponent.initialize with the cached interactor provider and the same
   * executor provider the interactor factory uses.
   */
  public static RatingModule_ProvidesRatingPresenterFactory create(RatingModule module, Provider<RatingInteractor> interactorProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new RatingModule_ProvidesRatingPresenterFactory(module, interactorProvider, executorProvider, threadProvider);
  }

  /**
   * The static form builds the presenter without a factory instance, passing the module's result
   * through Preconditions.checkNotNullFromProvides.
   */
  public static RatingPresenter proxyProvidesRatingPresenter(RatingModule instance, RatingInteractor interactor, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interactor, threadExecutor, postExecutionThread));
  }

  @Override
  public RatingPresenter get() {
    // The arguments must line up with providePresenter's parameters: interactor, executor, then
    // thread. The interactor comes through DoubleCheck, so every presenter built here for one
    // component shares one interactor.
    return proxyProvidesRatingPresenter(module, interactorProvider.get(), executorProvider.get(), threadProvider.get());
  }
}
