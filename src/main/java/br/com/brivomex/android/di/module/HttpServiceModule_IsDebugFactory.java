/*
 * Turns HttpServiceModule.isDebug into a Factory<Boolean>, boxing its result, so with isDebug
 * returning false every get() yields Boolean.FALSE.
 */
package br.com.brivomex.android.di.module;

import dagger.internal.Factory;

public final class HttpServiceModule_IsDebugFactory implements Factory<Boolean> {
  private final HttpServiceModule module;

  public HttpServiceModule_IsDebugFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return proxyIsDebug(module);
  }

  public static HttpServiceModule_IsDebugFactory create(HttpServiceModule module) {
    return new HttpServiceModule_IsDebugFactory(module);
  }

  public static boolean proxyIsDebug(HttpServiceModule instance) {
    return instance.isDebug();
  }
}
