/*
 * Turns show-room navigation requests into streams of view states for a presenter. Each method
 * shares one shape: work runs on the injected executor, each value is wrapped in a SUCCESS state,
 * a LOADING state always comes first, and any error ends the stream with a single ERROR state
 * instead of an error signal. Five methods wrap a fixed action constant, so they emit LOADING then
 * SUCCESS and complete; isShowRoomEnabled alone reads the repository.
 */
package br.com.brivomex.android.showRoom

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.ShowRoomAction
import br.com.brivomex.android.repository.AppRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no mutable state; every call builds a new cold Observable, so nothing runs until the
 * caller subscribes.
 */
class ShowRoomInteractor(private val appRepository: AppRepository, private val threadExecutor: ThreadExecutor) {

    fun firstScreen(): Observable<ShowRoomViewState> {
        // subscribeOn moves the upstream emission onto the executor, while startWith puts LOADING
        // ahead of it, so subscribers see LOADING, then SUCCESS(FIRST), then completion.
        return Observable.just(ShowRoomAction.FIRST)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }

    /**
     * Each value from observeShowRoomEnabled becomes its own SUCCESS state after the single
     * LOADING; this is the only method here whose failure state carries NAVIGATE_BACK instead of
     * NONE.
     */
    fun isShowRoomEnabled(): Observable<ShowRoomViewState> {
        return appRepository.observeShowRoomEnabled()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_BACK) }
    }

    fun jumpToNextStep(): Observable<ShowRoomViewState> {
        return Observable.just(ShowRoomAction.JUMP_TO_NEXT_STEP)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }

    fun lastScreen(): Observable<ShowRoomViewState> {
        return Observable.just(ShowRoomAction.LAST)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }

    fun nextScreen(): Observable<ShowRoomViewState> {
        return Observable.just(ShowRoomAction.NEXT)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }

    /**
     * Same shape as nextScreen but wraps PREVIOUS: LOADING, then SUCCESS(PREVIOUS), then
     * completion.
     */
    fun previousScreen(): Observable<ShowRoomViewState> {
        return Observable.just(ShowRoomAction.PREVIOUS)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { ShowRoomViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(ShowRoomViewState::class.java)
                .startWith(ShowRoomViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { ShowRoomViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }
}
