/*
 * Declares the inject entry point that fills a UserStatusActivity's dependencies.
 */
package br.com.brivomex.android.userStatus

interface UserStatusComponent {

    fun inject(activity: UserStatusActivity)
}
