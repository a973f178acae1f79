package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.domain.executor.PostExecutionThread

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import io.reactivex.Observable

class MonthlyPlanPresenter(private val interactor: MonthlyPlanInteractor,
                           private val postExecutionThread: PostExecutionThread) : MviBasePresenter<MonthlyPlanView, MonthlyPlanViewState>() {

    override fun bindIntents() {

        // Every optIn emission starts another interactor optIn stream, and flatMap keeps the
        // earlier ones subscribed alongside it.
        val optIn = intent(MonthlyPlanView::optIn)
                .flatMap { interactor.optIn() }
                .observeOn(postExecutionThread.scheduler)

        val subscriptions = Observable.merge(listOf(optIn))
        // render receives states on the postExecutionThread scheduler, and Mosby re-delivers the
        // latest state when a view reattaches.
        subscribeViewState(subscriptions, MonthlyPlanView::render)
    }

}
