/*
 * Builds a CarAdPresenterCustomer from a match-details use case, a favorite repository and a cloud
 * user repository. get() draws one value from each provider and passes them to the static
 * providesCarAdPresenterCustomer, which calls createCustomerPresenter on the module and rejects a
 * null result. Nothing is cached here, and the module always constructs anew. Each get() therefore
 * produces a new presenter unless the caller wraps this factory in a memoizing provider such as
 * DoubleCheck.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterCustomer;
import br.com.brivomex.android.domain.interactor.GetCarMatchDetailsUseCase;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarAdModule_ProvidesCarAdPresenterCustomerFactory implements Factory<CarAdPresenterCustomer> {
  private final CarAdModule module;

  private final Provider<GetCarMatchDetailsUseCase> useCaseProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CloudUserRepository> userRepositoryProvider;

  public CarAdModule_ProvidesCarAdPresenterCustomerFactory(CarAdModule module,
      Provider<GetCarMatchDetailsUseCase> useCaseProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CloudUserRepository> userRepositoryProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CarAdPresenterCustomer get() {
    // The use case provider is read first, so a failure while building the use case surfaces
    // before either repository is requested.
    return providesCarAdPresenterCustomer(module, useCaseProvider.get(), favoriteRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static CarAdModule_ProvidesCarAdPresenterCustomerFactory create(CarAdModule module,
      Provider<GetCarMatchDetailsUseCase> useCaseProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CloudUserRepository> userRepositoryProvider) {
    return new CarAdModule_ProvidesCarAdPresenterCustomerFactory(module, useCaseProvider, favoriteRepositoryProvider, userRepositoryProvider);
  }

  public static CarAdPresenterCustomer providesCarAdPresenterCustomer(CarAdModule module,
      GetCarMatchDetailsUseCase getCarMatchDetailsUseCase,
      FavoriteRepository favoriteRepository,
      CloudUserRepository userRepository) {
    CarAdPresenterCustomer presenter = module.createCustomerPresenter(getCarMatchDetailsUseCase, favoriteRepository, userRepository);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
