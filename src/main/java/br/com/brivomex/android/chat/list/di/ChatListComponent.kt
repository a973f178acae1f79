/*
 * Declares an injection entry point that fills a ChatListFragment's dependencies.
 */
package br.com.brivomex.android.chat.list.di

import br.com.brivomex.android.chat.list.ChatListFragment

interface ChatListComponent {
    fun inject(fragment: ChatListFragment)
}
