package br.com.brivomex.android.chat.messages;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

/**
 * Writes ChatMessagesActivity fields directly, so they must stay non-private. Each call replaces
 * the field with the passed value, unchecked.
 */
public final class ChatMessagesActivity_MembersInjector implements MembersInjector<ChatMessagesActivity> {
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
