/*
 * Mosby MVI presenter that turns each user id from the view into status view states.
 */
package br.com.brivomex.android.userStatus

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class UserStatusPresenter(private val interactor: UserStatusInteractor,
                          private val postExecutionThread: PostExecutionThread)
    : MviBasePresenter<UserStatusView, UserStatusViewState>() {

    override fun bindIntents() {
        // switchMap drops a pending lookup when a new id arrives; states are observed on the
        // post-execution scheduler before reaching render.
        val getUserIntent = intent(UserStatusView::getUserById)
                .switchMap { interactor.getUserById(it) }
                .observeOn(postExecutionThread.scheduler)

        subscribeViewState(Observable.merge(listOf(getUserIntent)), UserStatusView::render)
    }
}
