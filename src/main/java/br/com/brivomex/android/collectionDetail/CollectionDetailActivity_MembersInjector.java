/*
 * Sets three fields on a CollectionDetailActivity. injectMembers draws one value from each
 * provider, in the order presenter, tracker, remote config, and passes it to the matching static
 * method. DaggerCollectionDetailComponent skips injectMembers and calls the static methods itself,
 * with values it already has and in a different order.
 */
package br.com.brivomex.android.collectionDetail;

import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns fields directly, so collectionDetailPresenter, tracker and firebaseRemoteConfig on
 * CollectionDetailActivity must stay visible to this package.
 */
public final class CollectionDetailActivity_MembersInjector implements MembersInjector<CollectionDetailActivity> {
  private final Provider<CollectionDetailPresenter> presenterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CollectionDetailActivity_MembersInjector(Provider<CollectionDetailPresenter> presenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(CollectionDetailActivity instance) {
    // Each provider is asked anew on every injection; whether the activity gets a shared or a
    // fresh object depends only on the providers given to the constructor.
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPresenter(CollectionDetailActivity instance,
      CollectionDetailPresenter presenter) {
    // Overwrites any earlier value, so injecting the same activity twice replaces its presenter.
    instance.collectionDetailPresenter = presenter;
  }

  public static void injectTracker(CollectionDetailActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectRemoteConfig(CollectionDetailActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
