/*
 * Connects the view's two intents to the interactor and sends every resulting state to render. A
 * getBanks emission starts a load, and a saveBank emission starts a save of the given account.
 * switchMap drops an unfinished earlier request of the same kind when a new one arrives.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.User
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class KRegisterBankPresenter(private val interactor: KRegisterBankInteractor,
                             private val postExecutionThread: PostExecutionThread) : MviBasePresenter<KRegisterBankView, KRegisterBankViewState>() {

    var bankList: List<Bank>? = null

    override fun bindIntents() {
        val banks: Observable<KRegisterBankViewState> = intent { view -> view.getBanks() }
                .switchMap { ig -> interactor.getBanks() }
                .observeOn(postExecutionThread.scheduler)

        val postBank: Observable<KRegisterBankViewState> = intent { view -> view.saveBank() }
                .switchMap  { ig -> interactor.saveUserBanks(ig) }
                .observeOn (postExecutionThread.scheduler)

        // Merging lets load and save states share one render path. Each state reaches the view on
        // the post-execution scheduler, in the order the two streams produce them.
        subscribeViewState(Observable.merge(listOf(banks, postBank))) { view, ig -> view.render(ig) }
    }

    fun onUserLoaded(user: User) {

    }


}
