/*
 * Supplies BuzinaRepository by taking a BuzinaRepositoryImpl from its provider and routing it
 * through RepositoryModule.createBuzinaRepository. No new object is built here: the instance the
 * provider returns is the one injected, so its lifetime follows that provider.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBuzinaRepositoryFactory
    implements Factory<BuzinaRepository> {
  private final RepositoryModule module;

  private final Provider<BuzinaRepositoryImpl> buzinaRepositoryProvider;

  public RepositoryModule_ProvidesBuzinaRepositoryFactory(
      RepositoryModule module, Provider<BuzinaRepositoryImpl> buzinaRepositoryProvider) {
    this.module = module;
    this.buzinaRepositoryProvider = buzinaRepositoryProvider;
  }

  @Override
  public BuzinaRepository get() {
    return proxyCreateBuzinaRepository(module, buzinaRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesBuzinaRepositoryFactory create(
      RepositoryModule module, Provider<BuzinaRepositoryImpl> buzinaRepositoryProvider) {
    return new RepositoryModule_ProvidesBuzinaRepositoryFactory(module, buzinaRepositoryProvider);
  }

  public static BuzinaRepository proxyCreateBuzinaRepository(
      RepositoryModule instance, BuzinaRepositoryImpl buzinaRepository) {
    // The module method returns its argument unchanged, so its result is dropped. The provided
    // BuzinaRepositoryImpl itself is then null-checked and returned.
    instance.createBuzinaRepository(buzinaRepository);
    Preconditions.checkNotNullFromProvides(buzinaRepository);
    return buzinaRepository;
  }
}
