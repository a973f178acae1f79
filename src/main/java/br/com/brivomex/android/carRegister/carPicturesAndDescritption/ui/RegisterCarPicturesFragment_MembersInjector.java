/*
 * Dagger members injector for the fragment. It keeps one Provider per injected field, and
 * injectMembers calls get on each one in turn (tracker, shared preferences, presenter, user
 * preferences), writing the values straight into the fragment's package-private fields.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import android.content.SharedPreferences;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The static inject methods can set each field on its own; they work because the fields are
 * non-private and in the same package.
 */
public final class RegisterCarPicturesFragment_MembersInjector implements MembersInjector<RegisterCarPicturesFragment> {
  @Override
  public void injectMembers(RegisterCarPicturesFragment instance) {
    injectTracker(instance, tracker.get());
    injectSharedPreferences(instance, sharedPreferences.get());
    injectPresenter(instance, presenter.get());
    injectUserPreferences(instance, userPreferences.get());
  }

  private Provider<Tracker> tracker;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<RegisterCarPicturesPresenter> presenter;

  private Provider<UserPreferences> userPreferences;

  /**
   * Only stores the providers; values are fetched in injectMembers, so each injection gets
   * whatever the providers return at that time.
   */
  public RegisterCarPicturesFragment_MembersInjector(
      Provider<Tracker> tracker,
      Provider<SharedPreferences> sharedPreferences, Provider<RegisterCarPicturesPresenter> presenter,
      Provider<UserPreferences> userPreferences) {
    this.tracker = tracker;
    this.sharedPreferences = sharedPreferences;
    this.presenter = presenter;
    this.userPreferences = userPreferences;
  }

  public static void injectTracker(
      RegisterCarPicturesFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectSharedPreferences(
      RegisterCarPicturesFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(
      RegisterCarPicturesFragment instance, RegisterCarPicturesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(
      RegisterCarPicturesFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
