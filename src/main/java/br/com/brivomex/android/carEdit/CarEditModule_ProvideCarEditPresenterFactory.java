/*
 * Produces a CarEditPresenter by passing an interactor and a post-execution thread from providers
 * to CarEditModule.provideCarEditPresenter. Like the interactor factory it creates a new result on
 * each get. Caching comes only from the DoubleCheck wrapper the component puts around it.
 */
package br.com.brivomex.android.carEdit;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarEditModule_ProvideCarEditPresenterFactory implements Factory<CarEditPresenter> {
  private final CarEditModule module;

  private final Provider<CarEditInteractor> interactorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CarEditModule_ProvideCarEditPresenterFactory(CarEditModule module,
      Provider<CarEditInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public CarEditPresenter get() {
    // When the interactor provider is itself DoubleCheck-wrapped, this call reuses the component's
    // single interactor instead of building a new one.
    return proxyProvideCarEditPresenter(module, interactorProvider.get(), threadProvider.get());
  }

  public static CarEditModule_ProvideCarEditPresenterFactory create(CarEditModule module,
      Provider<CarEditInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    return new CarEditModule_ProvideCarEditPresenterFactory(module, interactorProvider, threadProvider);
  }

  public static CarEditPresenter proxyProvideCarEditPresenter(CarEditModule instance,
      CarEditInteractor interactor, PostExecutionThread thread) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarEditPresenter(interactor, thread));
  }
}
