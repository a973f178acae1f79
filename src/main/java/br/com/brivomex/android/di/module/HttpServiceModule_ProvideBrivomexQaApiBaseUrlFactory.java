/*
 * Exposes HttpServiceModule's QA base URL as a Factory<String>. get() delegates to the static
 * proxy, which asks the module on each call and rejects null.
 */
package br.com.brivomex.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory
    implements Factory<String> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideBrivomexQaApiBaseUrl(module);
  }

  public static HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory create(
      HttpServiceModule module) {
    return new HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory(module);
  }

  /**
   * Returns provideBrivomexQaApiBaseUrl's string unchanged, placeholders included, on every get()
   * call.
   */
  public static String proxyProvideBrivomexQaApiBaseUrl(HttpServiceModule instance) {
    String url = instance.provideBrivomexQaApiBaseUrl();
    // The module returns a string literal, so this check never fails as the module stands.
    Preconditions.checkNotNullFromProvides(url);
    return url;
  }
}
