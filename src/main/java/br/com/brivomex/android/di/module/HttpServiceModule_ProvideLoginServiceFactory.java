/*
 * Adapts createLoginService to a Factory<LoginService>. get() takes a ServiceGenerator from its
 * provider and passes it with the module to the static proxy, which builds a new LoginServiceImpl
 * and rejects null.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideLoginServiceFactory
    implements Factory<LoginService> {
  private final HttpServiceModule module;

  private final Provider<ServiceGenerator> generatorProvider;

  public HttpServiceModule_ProvideLoginServiceFactory(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public LoginService get() {
    // The generator is fetched on each call, so nothing is cached here.
    return proxyProvideLoginService(module, generatorProvider.get());
  }

  public static HttpServiceModule_ProvideLoginServiceFactory create(
      HttpServiceModule module, Provider<ServiceGenerator> generatorProvider) {
    return new HttpServiceModule_ProvideLoginServiceFactory(module, generatorProvider);
  }

  public static LoginService proxyProvideLoginService(
      HttpServiceModule instance, ServiceGenerator generator) {
    LoginService service = instance.createLoginService(generator);
    // Throws if the module returns null; a new LoginServiceImpl comes back on each call.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
