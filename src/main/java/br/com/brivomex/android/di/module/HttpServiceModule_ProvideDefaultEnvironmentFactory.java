/*
 * Turns the debug flag into a ServiceGenerator.Environment. get() reads the Boolean from its
 * provider, unboxes it, and passes it to selectEnvironment through the static proxy.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideDefaultEnvironmentFactory
    implements Factory<ServiceGenerator.Environment> {
  private final HttpServiceModule module;

  private final Provider<Boolean> isDebugProvider;

  public HttpServiceModule_ProvideDefaultEnvironmentFactory(
      HttpServiceModule module, Provider<Boolean> isDebugProvider) {
    this.module = module;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public ServiceGenerator.Environment get() {
    // With the isDebug binding returning false this gives PRODUCTION, and true would give QA; a
    // null Boolean from the provider would throw on unboxing.
    return proxyProvideDefaultEnvironment(module, isDebugProvider.get());
  }

  public static HttpServiceModule_ProvideDefaultEnvironmentFactory create(
      HttpServiceModule module, Provider<Boolean> isDebugProvider) {
    return new HttpServiceModule_ProvideDefaultEnvironmentFactory(module, isDebugProvider);
  }

  public static ServiceGenerator.Environment proxyProvideDefaultEnvironment(
      HttpServiceModule instance, boolean isDebug) {
    ServiceGenerator.Environment environment = instance.selectEnvironment(isDebug);
    // selectEnvironment returns one of two enum constants, so the check passes whenever that
    // method is reached.
    Preconditions.checkNotNullFromProvides(environment);
    return environment;
  }
}
