/*
 * Declares the entry point that fills a ChatMessagesActivity's dependencies.
 */
package br.com.brivomex.android.chat.messages.di

import br.com.brivomex.android.chat.messages.ChatMessagesActivity

interface ChatMessagesComponent {
  fun inject(chatMessagesActivity: ChatMessagesActivity)
}
