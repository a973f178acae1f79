/*
 * Feeds the view's load requests to the interactor and renders each resulting state on the
 * post-execution scheduler.
 */
package br.com.brivomex.android.userProfile

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class UserProfilePresenter(private val interactor: UserProfileInteractor,
                           private val postExecutionThread: PostExecutionThread) : MviBasePresenter<UserProfileView, UserProfileViewState>() {

    override fun bindIntents() {
        // switchMap drops a load still running when a new request arrives, so only the latest
        // request's states render.
        val loadUserProfileObservable = intent { it -> it.loadUserProfileIntent() }
                .switchMap { it -> interactor.loadUserProfileAndRating(it.first, it.second) }
                .observeOn(postExecutionThread.scheduler)


        subscribeViewState(loadUserProfileObservable, { v, vs -> v.render(vs) })
    }

}
