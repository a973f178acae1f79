/*
 * Builds a KRegisterCarPricePresenter by handing an interactor and a post-execution thread to the
 * module's createRegisterCarPricePresenter. get resolves both from providers on each call and
 * caches nothing. Because the component passes a DoubleCheck-wrapped interactor provider, repeated
 * presenters from one component would still share one interactor.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KRegisterCarPriceModule_ProvideKRegisterCarPricePresenterFactory implements Factory<KRegisterCarPricePresenter> {
  private final KRegisterCarPriceModule module;

  private final Provider<KRegisterCarPriceInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public KRegisterCarPriceModule_ProvideKRegisterCarPricePresenterFactory(
      KRegisterCarPriceModule module, Provider<KRegisterCarPriceInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static KRegisterCarPriceModule_ProvideKRegisterCarPricePresenterFactory create(
      KRegisterCarPriceModule module, Provider<KRegisterCarPriceInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new KRegisterCarPriceModule_ProvideKRegisterCarPricePresenterFactory(module, interactorProvider, postExecutionThreadProvider);
  }

  /**
   * Static entry point for callers that already hold the instances. A null result from the module
   * method raises a NullPointerException.
   */
  public static KRegisterCarPricePresenter providePresenter(
      KRegisterCarPriceModule module, KRegisterCarPriceInteractor interactor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(module.createRegisterCarPricePresenter(interactor, postExecutionThread));
  }

  @Override
  public KRegisterCarPricePresenter get() {
    // Fetches the interactor before the post-execution thread, then delegates to providePresenter
    // for a fresh presenter.
    return providePresenter(module, interactorProvider.get(), postExecutionThreadProvider.get());
  }
}
