/*
 * Supplies an OnlineBookingRepository by taking a ServiceGenerator from its provider and passing
 * it to RepositoryModule.createBookingRepository, which wraps it in a new CloudBookingRepository.
 * create and the constructor are interchangeable ways to store the module and provider. The static
 * proxy does the work once the dependency has been resolved.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBookingRepositoryFactory
    implements Factory<OnlineBookingRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RepositoryModule_ProvidesBookingRepositoryFactory(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public OnlineBookingRepository get() {
    // Each get resolves the provider again and yields a distinct CloudBookingRepository, since
    // nothing is cached in this factory.
    return proxyCreateBookingRepository(module, serviceGeneratorProvider.get());
  }

  public static RepositoryModule_ProvidesBookingRepositoryFactory create(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new RepositoryModule_ProvidesBookingRepositoryFactory(
        module, serviceGeneratorProvider);
  }

  /** Proxies {@link RepositoryModule#createBookingRepository(ServiceGenerator)}. */
  public static OnlineBookingRepository proxyCreateBookingRepository(
      RepositoryModule instance, ServiceGenerator serviceGenerator) {
    OnlineBookingRepository repository = instance.createBookingRepository(serviceGenerator);
    // Fails with NullPointerException if the module returns null, instead of handing null to the
    // injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
