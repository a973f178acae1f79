package br.com.brivomex.android.collection;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  /**
   * Assigns the field directly, so remoteConfig on CollectionFragment must stay visible to this
   * package.
   */
  public static void injectRemoteConfig(CollectionFragment instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
