/*
 * Sets the FirebaseRemoteConfig field on a CollectionFragment. injectMembers pulls a value from
 * the provider and hands it to the static injectRemoteConfig, which a component can also call
 * directly with a value it already has.
 */
package br.com.brivomex.android.collection;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CollectionFragment_MembersInjector(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(CollectionFragment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Writes the field directly, so firebaseRemoteConfig on CollectionFragment must stay visible to
   * this package.
   */
  public static void injectRemoteConfig(CollectionFragment instance, FirebaseRemoteConfig remoteConfig) {
    instance.firebaseRemoteConfig = remoteConfig;
  }
}
