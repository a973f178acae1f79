/*
 * Adapts createCarQueryService to a Factory<CarQueryService>. get() takes a ServiceGenerator from
 * its provider, passes it with the module to the static proxy, and the proxy builds a new
 * CarQueryServiceImpl and rejects null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideCarQueryServiceFactory
    implements Factory<CarQueryService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> generatorProvider;

  public HttpServiceModule_ProvideCarQueryServiceFactory(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CarQueryService get() {
    // The generator is fetched on each call, so the service is built against whatever instance the
    // provider returns at that moment.
    return proxyProvideCarQueryService(module, generatorProvider.get());
  }

  public static HttpServiceModule_ProvideCarQueryServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    return new HttpServiceModule_ProvideCarQueryServiceFactory(module, generatorProvider);
  }

  public static CarQueryService proxyProvideCarQueryService(
      HttpServiceModule instance, ServiceGenerator generator) {
    CarQueryService service = instance.createCarQueryService(generator);
    // Throws if the module returns null; a new CarQueryServiceImpl comes back on each call.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
