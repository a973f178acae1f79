/*
 * Turns the repository's customer-service phone stream into view states for the emergency screen.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.base.MviViewState.ViewState.ERROR
import br.com.brivomex.android.base.MviViewState.ViewState.LOADING
import br.com.brivomex.android.base.MviViewState.ViewState.SUCCESS
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EmergencyInteractor(
    private val appRepository: AppRepository,
    private val threadExecutor: ThreadExecutor
) {
    /**
     * Emits LOADING first, then one SUCCESS carrying each phone value, with the repository
     * subscribed on the injected executor. An error ends the stream with a single ERROR state
     * instead of reaching the subscriber as an error.
     */
    fun getEmergencyPhone(): Observable<EmergencyViewState> = appRepository.observeCustomerServicePhone()
        .subscribeOn(Schedulers.from(threadExecutor))
        .map { EmergencyViewState(SUCCESS, it) }
        .cast(EmergencyViewState::class.java)
        .startWith(EmergencyViewState(LOADING))
        .onErrorReturn { EmergencyViewState(ERROR) }
}
