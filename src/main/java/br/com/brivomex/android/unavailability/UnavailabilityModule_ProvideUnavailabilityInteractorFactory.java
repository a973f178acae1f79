/*
 * Turns UnavailabilityModule's interactor method into a Provider. It holds the module plus
 * providers for the booking repository and the thread executor, and each get() resolves both and
 * calls the module. Nothing is cached here: DaggerUnavailabilityComponent wraps this factory in
 * DoubleCheck, so the module method runs once per component. The static provideInteractor lets a
 * caller that already holds the dependencies call the module directly, with the same null check.
 */
package br.com.brivomex.android.unavailability;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnavailabilityModule_ProvideUnavailabilityInteractorFactory
    implements Factory<UnavailabilityInteractor> {
  private final UnavailabilityModule module;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public UnavailabilityModule_ProvideUnavailabilityInteractorFactory(
      UnavailabilityModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  /**
   * Only stores its arguments; no provider is queried until get() is called.
   */
  public static UnavailabilityModule_ProvideUnavailabilityInteractorFactory create(
      UnavailabilityModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new UnavailabilityModule_ProvideUnavailabilityInteractorFactory(
        module, onlineBookingRepositoryProvider, threadExecutorProvider);
  }

  public static UnavailabilityInteractor provideInteractor(
      UnavailabilityModule instance,
      OnlineBookingRepository onlineBookingRepository,
      ThreadExecutor threadExecutor) {
    UnavailabilityInteractor unavailabilityInteractor =
        instance.provideUnavailabilityInteractor(onlineBookingRepository, threadExecutor);
    // The module method must not return null. A null result throws here instead of reaching the
    // presenter factory.
    Preconditions.checkNotNullFromProvides(unavailabilityInteractor);
    return unavailabilityInteractor;
  }

  @Override
  public UnavailabilityInteractor get() {
    // Fetches the repository first and then the executor from their providers on every call,
    // before invoking the module.
    return provideInteractor(
        module, onlineBookingRepositoryProvider.get(), threadExecutorProvider.get());
  }
}
