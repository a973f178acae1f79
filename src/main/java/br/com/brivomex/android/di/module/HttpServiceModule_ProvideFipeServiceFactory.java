/*
 * Adapts createFipeService to a Factory<FipeService>. get() takes a ServiceGenerator from its
 * provider and passes it to the static proxy, which builds a new FipeServiceImpl and rejects null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.FipeService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideFipeServiceFactory
    implements Factory<FipeService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> generatorProvider;

  public HttpServiceModule_ProvideFipeServiceFactory(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public FipeService get() {
    // The generator is fetched on each call, so nothing is cached here.
    return proxyProvideFipeService(module, generatorProvider.get());
  }

  public static HttpServiceModule_ProvideFipeServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    return new HttpServiceModule_ProvideFipeServiceFactory(module, generatorProvider);
  }

  public static FipeService proxyProvideFipeService(
      HttpServiceModule instance, ServiceGenerator generator) {
    FipeService service = instance.createFipeService(generator);
    // Throws if the module returns null; a new FipeServiceImpl comes back on each call.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
