/*
 * Builds an UnavailabilityCalendarPresenter by passing an interactor and the post-execution thread
 * to the module's providePresenter. The interactor arrives through a provider, so it is resolved
 * only when get() runs. Each call to get() builds a new presenter, and reuse across calls comes
 * from the DoubleCheck wrapper the component adds. The static
 * provideUnavailabilityCalendarPresenter does the module call and the null check.
 */
package br.com.brivomex.android.unavailabilityCalendar;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnavailabilityCalendarModule_ProvideUnavailabilityCalendarPresenterFactory
    implements Factory<UnavailabilityCalendarPresenter> {
  private final UnavailabilityCalendarModule module;

  private final Provider<UnavailabilityCalendarInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnavailabilityCalendarModule_ProvideUnavailabilityCalendarPresenterFactory(
      UnavailabilityCalendarModule module,
      Provider<UnavailabilityCalendarInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnavailabilityCalendarPresenter get() {
    // interactorProvider.get() runs first. When it is the component's cached provider, the first
    // call builds the interactor and later calls reuse it.
    return provideUnavailabilityCalendarPresenter(
        module, interactorProvider.get(), postExecutionThreadProvider.get());
  }

  public static UnavailabilityCalendarModule_ProvideUnavailabilityCalendarPresenterFactory create(
      UnavailabilityCalendarModule module,
      Provider<UnavailabilityCalendarInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only stores the providers; no interactor or thread is requested yet.
    return new UnavailabilityCalendarModule_ProvideUnavailabilityCalendarPresenterFactory(
        module, interactorProvider, postExecutionThreadProvider);
  }

  public static UnavailabilityCalendarPresenter provideUnavailabilityCalendarPresenter(
      UnavailabilityCalendarModule module,
      UnavailabilityCalendarInteractor interactor,
      PostExecutionThread postExecutionThread) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(interactor, postExecutionThread));
  }
}
