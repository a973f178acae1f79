/*
 * Connects the view's two intents to the interactor and renders the merged state stream. switchMap
 * disposes an in-flight request when the same intent fires again, so only the latest init or send
 * keeps emitting. Results move to postExecutionThread's scheduler before MeerkatView.render
 * receives them.
 */
package br.com.brivomex.android.meerkat

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class MeerkatPresenter(private val interactor: MeerkatInteractor,
                       private val postExecutionThread: PostExecutionThread) : MviBasePresenter<MeerkatView, MeerkatViewState>() {

    override fun bindIntents() {
        val startLoadingMeerkat = intent(MeerkatView::initializeAva)
                .switchMap { interactor.initializeAva() }
                .observeOn(postExecutionThread.scheduler)

        val postMeerkatInfo = intent(MeerkatView::sendInfo)
                .switchMap { interactor.postMeerkatInfo(it.first, it.second) }
                .observeOn(postExecutionThread.scheduler)

        val loadingMerged: Observable<MeerkatViewState> = Observable.merge(listOf(startLoadingMeerkat, postMeerkatInfo))

        subscribeViewState(loadingMerged, MeerkatView::render)
    }
}
