/*
 * Builds an UnavailabilityCalendarInteractor by passing the current online booking repository and
 * thread executor to the module's provideInteractor. Each get() resolves both dependencies and
 * builds a new interactor. Caching is left to the caller, which wraps this factory in DoubleCheck.
 * The static provideUnavailabilityCalendarInteractor holds the shared call and null check, so it
 * works without a factory instance.
 */
package br.com.brivomex.android.unavailabilityCalendar;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnavailabilityCalendarModule_ProvideUnavailabilityCalendarInteractorFactory
    implements Factory<UnavailabilityCalendarInteractor> {
  private final UnavailabilityCalendarModule module;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public UnavailabilityCalendarModule_ProvideUnavailabilityCalendarInteractorFactory(
      UnavailabilityCalendarModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public UnavailabilityCalendarInteractor get() {
    // Dependencies are resolved in argument order, repository before executor, and only here, not
    // when the factory is created.
    return provideUnavailabilityCalendarInteractor(
        module, onlineBookingRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static UnavailabilityCalendarModule_ProvideUnavailabilityCalendarInteractorFactory create(
      UnavailabilityCalendarModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // Stores the providers without calling them, so creating the factory touches nothing in the
    // application component.
    return new UnavailabilityCalendarModule_ProvideUnavailabilityCalendarInteractorFactory(
        module, onlineBookingRepositoryProvider, threadExecutorProvider);
  }

  public static UnavailabilityCalendarInteractor provideUnavailabilityCalendarInteractor(
      UnavailabilityCalendarModule module,
      OnlineBookingRepository onlineBookingRepository,
      ThreadExecutor threadExecutor) {
    // A null from the module becomes a NullPointerException here, so a returned interactor is
    // never null.
    return Preconditions.checkNotNullFromProvides(module.provideInteractor(onlineBookingRepository, threadExecutor));
  }
}
