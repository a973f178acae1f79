/*
 * Adapts createFacebookService to a Factory<FacebookService>. Its only dependency is the module,
 * so get() needs no provider and returns a new FacebookServiceImpl each call.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.FacebookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideFacebookServiceFactory
    implements Factory<FacebookService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideFacebookServiceFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public FacebookService get() {
    return proxyProvideFacebookService(module);
  }

  public static HttpServiceModule_ProvideFacebookServiceFactory create(
      HttpServiceModule module) {
    return new HttpServiceModule_ProvideFacebookServiceFactory(module);
  }

  public static FacebookService proxyProvideFacebookService(HttpServiceModule instance) {
    FacebookService service = instance.createFacebookService();
    // Throws if the module returns null, so get() never hands out a null service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
