/*
 * Builds a BookingSummaryInteractor by passing an online booking repository, a cloud user
 * repository and a thread executor to BookingSummaryModule. get() pulls one value from each stored
 * provider and hands them to the static provideBookingSummaryInteractor, which calls the module
 * and rejects a null result. create and the constructor only store their arguments.
 * DaggerBookingSummaryComponent wraps this factory in DoubleCheck, so the module method runs at
 * most once per component.
 */
package br.com.brivomex.android.bookingSummary;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingSummaryModule_ProvideBookingSummaryInteractorFactory implements Factory<BookingSummaryInteractor> {
  private final BookingSummaryModule module;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<CloudUserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public BookingSummaryModule_ProvideBookingSummaryInteractorFactory(BookingSummaryModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public BookingSummaryInteractor get() {
    // Providers are read in argument order: booking repository, user repository, then executor. A
    // provider that throws stops the build before the module is called.
    return provideBookingSummaryInteractor(module, onlineBookingRepositoryProvider.get(), userRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static BookingSummaryModule_ProvideBookingSummaryInteractorFactory create(BookingSummaryModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new BookingSummaryModule_ProvideBookingSummaryInteractorFactory(module, onlineBookingRepositoryProvider, userRepositoryProvider, threadExecutorProvider);
  }

  public static BookingSummaryInteractor provideBookingSummaryInteractor(BookingSummaryModule module,
      OnlineBookingRepository onlineBookingRepository,
      CloudUserRepository userRepository,
      ThreadExecutor threadExecutor) {
    BookingSummaryInteractor interactor = module.provideBookingSummaryInteractor(onlineBookingRepository, userRepository, threadExecutor);
    // Throws a NullPointerException if the module returned null, so callers never receive a null
    // interactor.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
