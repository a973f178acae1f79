/*
 * Supplies an ImageRepository by resolving a ServiceGenerator and giving it to
 * RepositoryModule.createImageRepository, which builds a new CloudImageRepository. The static
 * proxy lets the module method be called with an already resolved ServiceGenerator. get is that
 * proxy applied to the provider's value.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesImageRepositoryFactory
    implements Factory<ImageRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RepositoryModule_ProvidesImageRepositoryFactory(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public ImageRepository get() {
    // Yields a new CloudImageRepository per call, with nothing memoized between calls.
    return proxyCreateImageRepository(module, serviceGeneratorProvider.get());
  }

  public static RepositoryModule_ProvidesImageRepositoryFactory create(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new RepositoryModule_ProvidesImageRepositoryFactory(module, serviceGeneratorProvider);
  }

  /** Proxies {@link RepositoryModule#createImageRepository(ServiceGenerator)}. */
  public static ImageRepository proxyCreateImageRepository(
      RepositoryModule instance, ServiceGenerator serviceGenerator) {
    ImageRepository repository = instance.createImageRepository(serviceGenerator);
    // Turns a null from the module into a NullPointerException at this point, before it can reach
    // any consumer.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
