/*
 * Emits (userId, userType) load requests and renders the presenter's resulting view states.
 */
package br.com.brivomex.android.userProfile

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface UserProfileView: MvpView {

    fun loadUserProfileIntent(): Observable<Pair<String, String>>

    fun render(state: UserProfileViewState)

}
