/*
 * Adapts createCarService to a Factory<CarService>. get() takes a ServiceGenerator from its
 * provider and passes it to the static proxy, which builds a new CarServiceImpl and rejects null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideCarServiceFactory
    implements Factory<CarService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> generatorProvider;

  public HttpServiceModule_ProvideCarServiceFactory(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CarService get() {
    // The generator is fetched on each call, so nothing is cached here.
    return proxyProvideCarService(module, generatorProvider.get());
  }

  public static HttpServiceModule_ProvideCarServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    return new HttpServiceModule_ProvideCarServiceFactory(module, generatorProvider);
  }

  public static CarService proxyProvideCarService(
      HttpServiceModule instance, ServiceGenerator generator) {
    CarService service = instance.createCarService(generator);
    // Throws if the module returns null; a new CarServiceImpl comes back on each call.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
