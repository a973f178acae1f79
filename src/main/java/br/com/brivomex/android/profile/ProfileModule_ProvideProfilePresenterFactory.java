/*
 * Adapts ProfileModule.createProfilePresenter into a Factory that combines an interactor provider
 * and a post-execution thread provider; the static method takes both values directly.
 */
package br.com.brivomex.android.profile;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProfileModule_ProvideProfilePresenterFactory(
          ProfileModule module,
          Provider<ProfileInteractor> profileInteractorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.profileInteractorProvider = profileInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static ProfileModule_ProvideProfilePresenterFactory create(
      ProfileModule module,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProfileModule_ProvideProfilePresenterFactory(
        module, profileInteractorProvider, postExecutionThreadProvider);
  }

  public static ProfilePresenter createProfilePresenter(
      ProfileModule module,
      ProfileInteractor interactor,
      PostExecutionThread postExecutionThread) {
    // A null presenter from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.createProfilePresenter(interactor, postExecutionThread));
  }

  @Override
  public ProfilePresenter get() {
    // Builds a new presenter on every call unless wrapped. DaggerProfileComponent wraps it in
    // DoubleCheck and also feeds it a memoized interactor, so its presenter and interactor are
    // each created once.
    return createProfilePresenter(module, this.profileInteractorProvider.get(),
        this.postExecutionThreadProvider.get());
  }
}
