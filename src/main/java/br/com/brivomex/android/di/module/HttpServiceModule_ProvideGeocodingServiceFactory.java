/*
 * Adapts createGeocodingService to a Factory<GeocodingService>. get() takes a ServiceGenerator
 * from its provider, passes it with the module to the static proxy, and the proxy builds a new
 * GeocodingServiceImpl and rejects null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.GeocodingService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideGeocodingServiceFactory
    implements Factory<GeocodingService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> generatorProvider;

  public HttpServiceModule_ProvideGeocodingServiceFactory(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public GeocodingService get() {
    // The generator is fetched on each call, so the service is built against whatever instance the
    // provider returns at that moment.
    return proxyProvideGeocodingService(module, generatorProvider.get());
  }

  public static HttpServiceModule_ProvideGeocodingServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    return new HttpServiceModule_ProvideGeocodingServiceFactory(module, generatorProvider);
  }

  public static GeocodingService proxyProvideGeocodingService(
      HttpServiceModule instance, ServiceGenerator generator) {
    GeocodingService service = instance.createGeocodingService(generator);
    // Throws if the module returns null; a new GeocodingServiceImpl comes back on each call.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
