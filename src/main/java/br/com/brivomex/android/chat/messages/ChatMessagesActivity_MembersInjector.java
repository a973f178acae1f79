/*
 * Sets a ChatMessagesActivity's presenter, tracker and user preferences by assigning its fields
 * directly, so those fields must stay visible to this package. injectMembers pulls one value from
 * each of its three providers on every call and routes it through the matching static setter.
 * DaggerChatMessagesComponent calls those setters itself with values it fetched, without creating
 * this injector.
 */
package br.com.brivomex.android.chat.messages;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessagesActivity_MembersInjector implements MembersInjector<ChatMessagesActivity> {
  private final Provider<ChatMessagesPresenter> chatMessagesPresenterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ChatMessagesActivity_MembersInjector(Provider<ChatMessagesPresenter> chatMessagesPresenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.chatMessagesPresenterProvider = chatMessagesPresenterProvider;
    this.trackerProvider = trackerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(ChatMessagesActivity instance) {
    // Order does not affect the result, because each setter assigns only its own field; the
    // component sets preferences before the tracker.
    injectChatMessagesPresenter(instance, chatMessagesPresenterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectChatMessagesPresenter(
      ChatMessagesActivity instance,
      ChatMessagesPresenter chatMessagesPresenter) {
    instance.chatMessagesPresenter = chatMessagesPresenter;
  }

  public static void injectTracker(
      ChatMessagesActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserPreferences(
      ChatMessagesActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
