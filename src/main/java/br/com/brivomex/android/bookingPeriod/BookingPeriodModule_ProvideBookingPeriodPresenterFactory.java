/*
 * Produces a BookingPeriodPresenter by giving an interactor and a PostExecutionThread to the
 * module's createBookingPeriodPresenter. Its get method resolves both providers per call, so reuse
 * of the presenter, and of the interactor inside it, comes from the DoubleCheck wrappers that
 * DaggerBookingPeriodComponent places around this factory and the interactor factory.
 */
package br.com.brivomex.android.bookingPeriod;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingPeriodModule_ProvideBookingPeriodPresenterFactory implements Factory<BookingPeriodPresenter> {
  private final BookingPeriodModule module;
  private final Provider<BookingPeriodInteractor> bookingPeriodInteractorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BookingPeriodModule_ProvideBookingPeriodPresenterFactory(BookingPeriodModule module,
      Provider<BookingPeriodInteractor> bookingPeriodInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.bookingPeriodInteractorProvider = bookingPeriodInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookingPeriodPresenter get() {
    // Resolving the interactor provider here is what triggers building the interactor the first
    // time a presenter is requested.
    return provideBookingPeriodPresenter(module, bookingPeriodInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static BookingPeriodModule_ProvideBookingPeriodPresenterFactory create(BookingPeriodModule module,
      Provider<BookingPeriodInteractor> bookingPeriodInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BookingPeriodModule_ProvideBookingPeriodPresenterFactory(module, bookingPeriodInteractorProvider, postExecutionThreadProvider);
  }

  public static BookingPeriodPresenter provideBookingPeriodPresenter(BookingPeriodModule instance,
      BookingPeriodInteractor bookingPeriodInteractor, PostExecutionThread postExecutionThread) {
    // A null from the module stops injection with a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createBookingPeriodPresenter(bookingPeriodInteractor, postExecutionThread));
  }
}
