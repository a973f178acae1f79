package br.com.brivomex.android.chat.messages.di

import br.com.brivomex.android.chat.messages.ChatMessagesActivity
import br.com.brivomex.android.di.component.ExposedComponent

interface ChatMessagesComponent {
  /**
   * Receives the activity whose dependencies this component provides.
   */
  fun inject(chatMessagesActivity: ChatMessagesActivity)
}
