/*
 * Turns a user lookup into a stream of status view states for the presenter.
 */
package br.com.brivomex.android.userStatus

import br.com.brivomex.android.base.MviViewState.ErrorAction.NAVIGATE_BACK
import br.com.brivomex.android.base.MviViewState.ViewState.ERROR
import br.com.brivomex.android.base.MviViewState.ViewState.LOADING
import br.com.brivomex.android.base.MviViewState.ViewState.SUCCESS
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.user.CloudUserRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UserStatusInteractor(private val userRepository: CloudUserRepository,
                           private val threadExecutor: ThreadExecutor) {

    /**
     * Emits LOADING first, then one SUCCESS state per repository item carrying it as data; on any
     * error it emits a single ERROR with NAVIGATE_BACK and completes instead of failing. The
     * repository call runs on a scheduler backed by the thread executor.
     */
    fun getUserById(userId: String): Observable<UserStatusViewState> {
        return userRepository.getUserById(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { UserStatusViewState(SUCCESS, it) }
                .cast(UserStatusViewState::class.java)
                .startWith(UserStatusViewState(LOADING))
                .onErrorReturn { UserStatusViewState(ERROR, errorAction = NAVIGATE_BACK) }
    }
}
