/*
 * Exposes HttpServiceModule's production base URL as a Factory<String>. get() delegates to the
 * static proxy, which asks the module on each call and rejects null.
 */
package br.com.brivomex.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory
    implements Factory<String> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideBrivomexProdApiBaseUrl(module);
  }

  public static HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory create(
      HttpServiceModule module) {
    return new HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory(module);
  }

  /**
   * Returns provideBrivomexProdApiBaseUrl's string unchanged, placeholders included, on every get()
   * call.
   */
  public static String proxyProvideBrivomexProdApiBaseUrl(HttpServiceModule instance) {
    String url = instance.provideBrivomexProdApiBaseUrl();
    // The module returns a string literal, so this check never fails as the module stands.
    Preconditions.checkNotNullFromProvides(url);
    return url;
  }
}
