/*
 * Supplies a PaymentRepository by resolving a ServiceGenerator and passing it to
 * RepositoryModule.createPaymentRepository, which wraps it in a new PaymentRepositoryImpl. The
 * factory stores only the module and the provider, so dependency resolution waits until get is
 * called.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPaymentRepositoryFactory
    implements Factory<PaymentRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RepositoryModule_ProvidesPaymentRepositoryFactory(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public PaymentRepository get() {
    // Each call builds a separate PaymentRepositoryImpl, so reusing one requires keeping the
    // returned object.
    return proxyCreatePaymentRepository(module, serviceGeneratorProvider.get());
  }

  public static RepositoryModule_ProvidesPaymentRepositoryFactory create(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new RepositoryModule_ProvidesPaymentRepositoryFactory(module, serviceGeneratorProvider);
  }

  /** Proxies {@link RepositoryModule#createPaymentRepository(ServiceGenerator)}. */
  public static PaymentRepository proxyCreatePaymentRepository(
      RepositoryModule instance, ServiceGenerator serviceGenerator) {
    PaymentRepository repository = instance.createPaymentRepository(serviceGenerator);
    // Throws NullPointerException if the module returns null, so a PaymentRepository injection
    // never receives null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
