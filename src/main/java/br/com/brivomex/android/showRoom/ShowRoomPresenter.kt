package br.com.brivomex.android.showRoom

import br.com.brivomex.android.domain.executor.PostExecutionThread

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import io.reactivex.Observable

/**
 * [MviBasePresenter] implementation associated with [ShowRoomView].
 * @see MviBasePresenter - View State: [ShowRoomViewState]
 *
 * Each view intent is mapped to an Observable operation from [interactor], and its result
 * is observed on the scheduler of [postExecutionThread] before being rendered by the View.
 * @property interactor - The Feature Interactor used for operations come from IO execution.
 * @property postExecutionThread - Provides the scheduler of the threads related to the View.
 */
class ShowRoomPresenter (
    private val interactor: ShowRoomInteractor,
    private val postExecutionThread: PostExecutionThread
): MviBasePresenter<ShowRoomView, ShowRoomViewState>() {
    override fun bindIntents() {
        // flatMap lets a new intent start while an earlier call still runs, so both results reach
        // the view in arrival order. observeOn follows it so render runs on the view scheduler.
        val firstScreenObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::firstScreen)
            .flatMap { interactor.firstScreen() }
            .observeOn(postExecutionThread.scheduler)

        val nextScreenObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::nextScreen)
            .flatMap { interactor.nextScreen() }
            .observeOn(postExecutionThread.scheduler)

        val previousScreenObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::previousScreen)
            .flatMap { interactor.previousScreen() }
            .observeOn(postExecutionThread.scheduler)

        val jumpToNextStepObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::jumpToNextStep)
            .flatMap { interactor.jumpToNextStep() }
            .observeOn(postExecutionThread.scheduler)

        val lastScreenObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::lastScreen)
            .flatMap { interactor.lastScreen() }
            .observeOn(postExecutionThread.scheduler)

        val isShowRoomEnabledObservable: Observable<ShowRoomViewState> = intent(ShowRoomView::isShowRoomEnabled)
            .flatMap { interactor.isShowRoomEnabled() }
            .observeOn(postExecutionThread.scheduler)

        val observables = listOf(
            firstScreenObservable,
            nextScreenObservable,
            previousScreenObservable,
            jumpToNextStepObservable,
            lastScreenObservable,
            isShowRoomEnabledObservable
        )

        // Merge does not order its sources; states interleave as they arrive. An error from any
        // interactor call ends the merged stream for all six intents.
        val viewState = Observable.merge(observables)
        // Mosby keeps the latest state while the view is detached and renders it again on
        // reattach.
        subscribeViewState(viewState) { view, vs -> view.render(vs) }
    }
}
