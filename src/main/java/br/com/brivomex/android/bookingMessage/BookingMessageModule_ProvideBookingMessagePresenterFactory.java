/*
 * Builds a BookingMessagePresenter from an interactor and a PostExecutionThread by calling the
 * module's providePresenter. The interactor provider it is given is the component's
 * DoubleCheck-wrapped one, so every presenter built from the same component shares the same
 * interactor.
 */
package br.com.brivomex.android.bookingMessage;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingMessageModule_ProvideBookingMessagePresenterFactory implements Factory<BookingMessagePresenter> {
  private final BookingMessageModule module;
  private final Provider<BookingMessageInteractor> bookingMessageInteractorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BookingMessageModule_ProvideBookingMessagePresenterFactory(BookingMessageModule module,
      Provider<BookingMessageInteractor> bookingMessageInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.bookingMessageInteractorProvider = bookingMessageInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookingMessagePresenter get() {
    // No caching happens here; the component's DoubleCheck wrapper decides how often this method
    // actually runs.
    return provideBookingMessagePresenter(module, bookingMessageInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static BookingMessageModule_ProvideBookingMessagePresenterFactory create(BookingMessageModule module,
      Provider<BookingMessageInteractor> bookingMessageInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BookingMessageModule_ProvideBookingMessagePresenterFactory(module, bookingMessageInteractorProvider, postExecutionThreadProvider);
  }

  public static BookingMessagePresenter provideBookingMessagePresenter(BookingMessageModule instance,
      BookingMessageInteractor bookingMessageInteractor, PostExecutionThread postExecutionThread) {
    // Rejects a null presenter from the module with a NullPointerException before it can be
    // injected into an activity.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(bookingMessageInteractor, postExecutionThread));
  }
}
