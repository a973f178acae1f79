/*
 * Builds a CarAdPresenterPartner from a cloud user repository and a favorite repository, with no
 * use case involved. get() reads both providers, the user repository first, and delegates to the
 * static providesCarAdPresenterPartner. That method calls createPartnerPresenter and null-checks
 * the result, while the constructor and create only store references.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterPartner;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarAdModule_ProvidesCarAdPresenterPartnerFactory implements Factory<CarAdPresenterPartner> {
  private final CarAdModule module;

  private final Provider<CloudUserRepository> userRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public CarAdModule_ProvidesCarAdPresenterPartnerFactory(CarAdModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public CarAdPresenterPartner get() {
    // Nothing is memoized: with CarAdModule as shown, every call yields a new presenter.
    return providesCarAdPresenterPartner(module, userRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }

  public static CarAdModule_ProvidesCarAdPresenterPartnerFactory create(CarAdModule module,
      Provider<CloudUserRepository> userRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new CarAdModule_ProvidesCarAdPresenterPartnerFactory(module, userRepositoryProvider, favoriteRepositoryProvider);
  }

  public static CarAdPresenterPartner providesCarAdPresenterPartner(CarAdModule module,
      CloudUserRepository userRepository,
      FavoriteRepository favoriteRepository) {
    CarAdPresenterPartner presenter = module.createPartnerPresenter(userRepository, favoriteRepository);
    // A null from the module causes a NullPointerException rather than being injected.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
