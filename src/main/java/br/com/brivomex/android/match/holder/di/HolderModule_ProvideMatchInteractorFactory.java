/*
 * Turns HolderModule.provideMatchInteractor into a Factory. The constructor only stores the module
 * and the four providers, and each get() resolves the car repository, app repository, favorite
 * repository and thread executor, in that order, then hands them to the module. Nothing is cached
 * here, so without an outer DoubleCheck every get() would call the module for another interactor.
 */
package br.com.brivomex.android.match.holder.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.match.holder.MatchInteractor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HolderModule_ProvideMatchInteractorFactory implements Factory<MatchInteractor> {
  private final HolderModule module;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public HolderModule_ProvideMatchInteractorFactory(HolderModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.carRepositoryProvider = carRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static HolderModule_ProvideMatchInteractorFactory create(HolderModule module,
      Provider<CarRepository> carRepositoryProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new HolderModule_ProvideMatchInteractorFactory(module, carRepositoryProvider, appRepositoryProvider, favoriteRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Static entry that takes ready-made dependencies instead of providers; it throws a
   * NullPointerException when the module returns null, so a null interactor never reaches the
   * presenter.
   */
  public static MatchInteractor provideMatchInteractor(HolderModule instance,
      CarRepository carRepository, AppRepository appRepository,
      FavoriteRepository favoriteRepository, ThreadExecutor threadExecutor) {
    MatchInteractor interactor = instance.provideMatchInteractor(carRepository, appRepository, favoriteRepository, threadExecutor);
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public MatchInteractor get() {
    // Dependencies are resolved at call time, so a provider that throws, such as one whose
    // application component returned null, stops the build before the module is called.
    return provideMatchInteractor(module, carRepositoryProvider.get(), appRepositoryProvider.get(), favoriteRepositoryProvider.get(), threadExecutorProvider.get());
  }
}
