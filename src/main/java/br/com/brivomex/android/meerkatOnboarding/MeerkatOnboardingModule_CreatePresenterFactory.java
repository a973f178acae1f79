/*
 * Produces a MeerkatOnboardingPresenter from an interactor and a post-execution thread, passing
 * both to the module's createPresenter. Each get() queries both providers and builds a new
 * presenter. Sharing comes only from the DoubleCheck wrapper the onboarding component puts around
 * this factory.
 */
package br.com.brivomex.android.meerkatOnboarding;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeerkatOnboardingModule_CreatePresenterFactory implements Factory<MeerkatOnboardingPresenter> {
  private final MeerkatOnboardingModule module;

  private final Provider<MeerkatOnboardingInteractor> meerkatOnboardingInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MeerkatOnboardingModule_CreatePresenterFactory(MeerkatOnboardingModule module,
      Provider<MeerkatOnboardingInteractor> meerkatOnboardingInteractorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.meerkatOnboardingInteractorProvider = meerkatOnboardingInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MeerkatOnboardingPresenter get() {
    // With the memoized interactor provider from the component, every presenter built here shares
    // one interactor; with a plain provider, each would get its own.
    return createPresenter(module, meerkatOnboardingInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static MeerkatOnboardingModule_CreatePresenterFactory create(MeerkatOnboardingModule module,
      Provider<MeerkatOnboardingInteractor> meerkatOnboardingInteractorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MeerkatOnboardingModule_CreatePresenterFactory(module, meerkatOnboardingInteractorProvider, postExecutionThreadProvider);
  }

  public static MeerkatOnboardingPresenter createPresenter(MeerkatOnboardingModule instance,
      MeerkatOnboardingInteractor meerkatOnboardingInteractor, PostExecutionThread postExecutionThread) {
    // A null presenter from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(meerkatOnboardingInteractor, postExecutionThread));
  }
}
