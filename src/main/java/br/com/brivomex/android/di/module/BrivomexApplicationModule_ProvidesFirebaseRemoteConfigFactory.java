/*
 * Dagger Factory for FirebaseRemoteConfig: get calls provideFirebaseRemoteConfig, which runs
 * createFirebaseRemoteConfig and checks the result. That module method returns null when setup
 * throws, so a failed initialization shows up here as a NullPointerException from
 * checkNotNullFromProvides, not as a null value.
 */
package br.com.brivomex.android.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory(
      BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig(module);
  }

  public static BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.createFirebaseRemoteConfig());
  }
}
