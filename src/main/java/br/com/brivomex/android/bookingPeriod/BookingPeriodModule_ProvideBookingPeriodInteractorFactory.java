/*
 * Produces a BookingPeriodInteractor by passing an online booking repository, the app repository
 * and a thread executor to the module's createBookingPeriodInteractor. The get method resolves all
 * three providers on each call and forwards to the static method; DaggerBookingPeriodComponent
 * wraps this factory in DoubleCheck, so in practice it runs once per component.
 */
package br.com.brivomex.android.bookingPeriod;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingPeriodModule_ProvideBookingPeriodInteractorFactory implements Factory<BookingPeriodInteractor> {
  private final BookingPeriodModule module;
  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;
  private final Provider<AppRepository> appRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public BookingPeriodModule_ProvideBookingPeriodInteractorFactory(BookingPeriodModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public BookingPeriodInteractor get() {
    // The providers are resolved in the same order as the module method's parameters, and a null
    // from any of them fails inside that provider before the module is called.
    return provideBookingPeriodInteractor(module, onlineBookingRepositoryProvider.get(), appRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static BookingPeriodModule_ProvideBookingPeriodInteractorFactory create(BookingPeriodModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new BookingPeriodModule_ProvideBookingPeriodInteractorFactory(module, onlineBookingRepositoryProvider, appRepositoryProvider, threadExecutorProvider);
  }

  public static BookingPeriodInteractor provideBookingPeriodInteractor(BookingPeriodModule instance,
      OnlineBookingRepository onlineBookingRepository, AppRepository appRepository,
      ThreadExecutor bgThread) {
    // Fails with a NullPointerException if the module returns null, keeping a missing interactor
    // from reaching the presenter factory.
    return Preconditions.checkNotNullFromProvides(instance.createBookingPeriodInteractor(onlineBookingRepository, appRepository, bgThread));
  }
}
