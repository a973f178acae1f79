/*
 * Supplies a CarRepository by resolving a ServiceGenerator and handing it to
 * RepositoryModule.createCarRepository, which returns a new CarRepositoryImpl. The factory keeps
 * only the module and the provider, so it holds no repository between calls.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCarRepositoryFactory
    implements Factory<CarRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RepositoryModule_ProvidesCarRepositoryFactory(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CarRepository get() {
    // Every get produces a fresh CarRepositoryImpl, while whether the ServiceGenerator is shared
    // depends on its provider.
    return proxyCreateCarRepository(module, serviceGeneratorProvider.get());
  }

  public static RepositoryModule_ProvidesCarRepositoryFactory create(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new RepositoryModule_ProvidesCarRepositoryFactory(module, serviceGeneratorProvider);
  }

  public static CarRepository proxyCreateCarRepository(
      RepositoryModule instance, ServiceGenerator serviceGenerator) {
    CarRepository repository = instance.createCarRepository(serviceGenerator);
    // A NullPointerException raised here means the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
