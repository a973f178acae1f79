/*
 * Dagger Factory for UserPropertiesService: get obtains a ServiceGenerator from its provider, and
 * provideUserPropertiesService hands it to HttpServiceModule.createUserPropertiesService, throwing
 * via checkNotNullFromProvides if that returns null. By type, it consumes what the
 * ServiceGenerator factory produces, which in turn consumes the Retrofit.Builder and, beneath
 * that, the OkHttpClient factory's output.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.UserPropertiesService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideUserPropertiesServiceFactory implements Factory<UserPropertiesService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public HttpServiceModule_ProvideUserPropertiesServiceFactory(HttpServiceModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public UserPropertiesService get() {
    // Each get asks for a ServiceGenerator again, so if that provider is unscoped the whole chain
    // beneath it can be rebuilt on every call.
    return provideUserPropertiesService(module, serviceGeneratorProvider.get());
  }

  public static HttpServiceModule_ProvideUserPropertiesServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new HttpServiceModule_ProvideUserPropertiesServiceFactory(module, serviceGeneratorProvider);
  }

  public static UserPropertiesService provideUserPropertiesService(HttpServiceModule module,
      ServiceGenerator serviceGenerator) {
    return Preconditions.checkNotNullFromProvides(module.createUserPropertiesService(serviceGenerator));
  }
}
