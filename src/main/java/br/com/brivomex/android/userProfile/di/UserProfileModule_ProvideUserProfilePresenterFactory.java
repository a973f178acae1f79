package br.com.brivomex.android.userProfile.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.userProfile.UserProfileInteractor;
import br.com.brivomex.android.userProfile.UserProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a UserProfilePresenter from an interactor and the post-execution thread through the
 * module's provideUserProfilePresenter. Both arrive as providers and are resolved only inside
 * get(), interactor first. Each get() builds a new presenter, and the component caches it with
 * DoubleCheck. The static provideUserProfilePresenter holds the module call and the null check.
 */
public final class UserProfileModule_ProvideUserProfilePresenterFactory
    implements Factory<UserProfilePresenter> {
  private final UserProfileModule module;

  private final Provider<UserProfileInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserProfileModule_ProvideUserProfilePresenterFactory(
      UserProfileModule module,
      Provider<UserProfileInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // With the component's cached interactor provider, the first call here builds the interactor
    // and later calls reuse it.
    return provideUserProfilePresenter(
        module, interactorProvider.get(), postExecutionThreadProvider.get());
  }

  public static UserProfileModule_ProvideUserProfilePresenterFactory create(
      UserProfileModule module,
      Provider<UserProfileInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only stores the providers; nothing is resolved yet.
    return new UserProfileModule_ProvideUserProfilePresenterFactory(
        module, interactorProvider, postExecutionThreadProvider);
  }

  public static UserProfilePresenter provideUserProfilePresenter(
      UserProfileModule module,
      UserProfileInteractor interactor,
      PostExecutionThread postExecutionThread) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUserProfilePresenter(interactor, postExecutionThread));
  }
}
