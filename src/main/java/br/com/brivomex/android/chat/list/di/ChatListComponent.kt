package br.com.brivomex.android.chat.list.di

import br.com.brivomex.android.chat.list.ChatListFragment
import br.com.brivomex.android.di.component.ExposedComponent

/**
 * Dagger component contract that lets ChatListFragment receive its injected fields.
 */
interface ChatListComponent {
    fun inject(fragment: ChatListFragment)
}
