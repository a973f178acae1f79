/*
 * Dagger Factory for the module's Gson: get and the static provideGson both call createGson, and
 * checkNotNullFromProvides throws if it returns null. Nothing is cached, so each get builds a new
 * Gson with the same settings.
 */
package br.com.brivomex.android.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvideGsonFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static BrivomexApplicationModule_ProvideGsonFactory create(BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.createGson());
  }
}
