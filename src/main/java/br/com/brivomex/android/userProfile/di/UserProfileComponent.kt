/*
 * Declares the single inject entry point that fills a UserProfileActivity's dependencies.
 */
package br.com.brivomex.android.userProfile.di

import br.com.brivomex.android.userProfile.UserProfileActivity

interface UserProfileComponent {

    fun inject(activity: UserProfileActivity)
}
