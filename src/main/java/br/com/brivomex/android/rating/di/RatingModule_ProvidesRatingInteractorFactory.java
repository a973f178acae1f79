/*
 * Adapts RatingModule.provideInteractor to Dagger's Factory. Each get() pulls a repository and an
 * executor from its two providers and asks the module for a new RatingInteractor, with no caching
 * of its own. DaggerRatingComponent adds the caching by wrapping this factory in DoubleCheck.
 */
package br.com.brivomex.android.rating.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.rating.RatingInteractor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvidesRatingInteractorFactory implements Factory<RatingInteractor> {
  private final RatingModule module;

  private final Provider<OnlineBookingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public RatingModule_ProvidesRatingInteractorFactory(RatingModule module, Provider<OnlineBookingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Does the same as the constructor; DaggerRatingComponent.initialize builds the factory through
   * this method.
   */
  public static RatingModule_ProvidesRatingInteractorFactory create(RatingModule module, Provider<OnlineBookingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    return new RatingModule_ProvidesRatingInteractorFactory(module, repositoryProvider, executorProvider);
  }

  /**
   * The static form builds the interactor without a factory instance, passing the module's result
   * through Preconditions.checkNotNullFromProvides.
   */
  public static RatingInteractor proxyProvidesRatingInteractor(RatingModule instance, OnlineBookingRepository repository, ThreadExecutor executor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(repository, executor));
  }

  @Override
  public RatingInteractor get() {
    // Each call resolves both providers, so the repository and executor are fetched again from the
    // application component.
    return proxyProvidesRatingInteractor(module, repositoryProvider.get(), executorProvider.get());
  }
}
