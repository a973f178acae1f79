/*
 * Sets a ChatListFragment's presenter, user preferences and user properties repository by writing
 * straight into its fields, so those fields must stay visible to this package. injectMembers takes
 * one value from each of the three providers held since construction and passes it to the matching
 * static setter. The static setters also work on their own with values already in hand, which is
 * how DaggerChatListComponent uses them. get() runs on every injection, so whether two fragments
 * share a presenter depends on the provider passed in.
 */
package br.com.brivomex.android.chat.list;

import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<ChatListPresenter> chatListPresenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  public ChatListFragment_MembersInjector(Provider<ChatListPresenter> chatListPresenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    this.chatListPresenterProvider = chatListPresenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // Each setter overwrites its field, so injecting the same fragment twice replaces all three
    // values.
    injectChatListPresenter(instance, chatListPresenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectUserPropertiesRepository(instance, userPropertiesRepositoryProvider.get());
  }

  public static void injectChatListPresenter(
      ChatListFragment instance, ChatListPresenter chatListPresenter) {
    instance.chatListPresenter = chatListPresenter;
  }

  public static void injectUserPreferences(
      ChatListFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectUserPropertiesRepository(
      ChatListFragment instance, UserPropertiesRepository userPropertiesRepository) {
    instance.userPropertiesRepository = userPropertiesRepository;
  }
}
