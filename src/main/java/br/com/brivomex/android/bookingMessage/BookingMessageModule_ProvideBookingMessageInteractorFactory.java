/*
 * Builds a BookingMessageInteractor by handing an online booking repository, a user properties
 * repository and a thread executor to the module's provideInteractor. The get method pulls each
 * dependency from its provider at call time and delegates to the static method, so this factory
 * caches nothing itself. DaggerBookingMessageComponent wraps it in DoubleCheck so that one
 * interactor is shared per component.
 */
package br.com.brivomex.android.bookingMessage;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingMessageModule_ProvideBookingMessageInteractorFactory implements Factory<BookingMessageInteractor> {
  private final BookingMessageModule module;
  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;
  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public BookingMessageModule_ProvideBookingMessageInteractorFactory(BookingMessageModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public BookingMessageInteractor get() {
    // Every call asks all three providers again and asks the module for another interactor;
    // sharing comes only from the DoubleCheck wrapper the component puts around this factory.
    return provideBookingMessageInteractor(module, onlineBookingRepositoryProvider.get(), userPropertiesRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static BookingMessageModule_ProvideBookingMessageInteractorFactory create(BookingMessageModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new BookingMessageModule_ProvideBookingMessageInteractorFactory(module, onlineBookingRepositoryProvider, userPropertiesRepositoryProvider, threadExecutorProvider);
  }

  public static BookingMessageInteractor provideBookingMessageInteractor(BookingMessageModule instance,
      OnlineBookingRepository onlineBookingRepository,
      UserPropertiesRepository userPropertiesRepository, ThreadExecutor bgThread) {
    // A null from provideInteractor is turned into a NullPointerException here, so no presenter
    // can be built around a missing interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(onlineBookingRepository, userPropertiesRepository, bgThread));
  }
}
