/*
 * Turns UnavailabilityModule's presenter method into a Provider. It holds the module plus
 * providers for the interactor and the post-execution thread, resolving both on each get().
 * DaggerUnavailabilityComponent gives it a DoubleCheck-cached interactor provider, so every
 * presenter built through it shares one interactor. The factory is itself cached by the component,
 * so activities injected from the same component share one presenter.
 */
package br.com.brivomex.android.unavailability;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnavailabilityModule_ProvideUnavailabilityPresenterFactory
    implements Factory<UnavailabilityPresenter> {
  private final UnavailabilityModule module;

  private final Provider<UnavailabilityInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnavailabilityModule_ProvideUnavailabilityPresenterFactory(
      UnavailabilityModule module,
      Provider<UnavailabilityInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Only stores its arguments; the interactor and thread are resolved later, in get().
   */
  public static UnavailabilityModule_ProvideUnavailabilityPresenterFactory create(
      UnavailabilityModule module,
      Provider<UnavailabilityInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnavailabilityModule_ProvideUnavailabilityPresenterFactory(
        module, interactorProvider, postExecutionThreadProvider);
  }

  public static UnavailabilityPresenter providePresenter(
      UnavailabilityModule instance,
      UnavailabilityInteractor interactor,
      PostExecutionThread postExecutionThread) {
    UnavailabilityPresenter unavailabilityPresenter =
        instance.provideUnavailabilityPresenter(interactor, postExecutionThread);
    // A null presenter from the module throws here, before it can be injected into the activity.
    Preconditions.checkNotNullFromProvides(unavailabilityPresenter);
    return unavailabilityPresenter;
  }

  @Override
  public UnavailabilityPresenter get() {
    // Resolves the interactor first, which builds it on first use, and then the post-execution
    // thread.
    return providePresenter(
        module, interactorProvider.get(), postExecutionThreadProvider.get());
  }
}
