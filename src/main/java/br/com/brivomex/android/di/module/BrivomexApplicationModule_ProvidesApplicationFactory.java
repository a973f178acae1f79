/*
 * Dagger Factory for the Application the module was built with: get and provideApplication both
 * read getApplication and throw if the module holds null. Unlike most factories here, repeated
 * calls return the same object, because the module keeps it in a field.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesApplicationFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static BrivomexApplicationModule_ProvidesApplicationFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesApplicationFactory(module);
  }

  public static Application provideApplication(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.getApplication());
  }
}
