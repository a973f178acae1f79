/*
 * Mosby MVI presenter that maps the view's two intents to interactor streams and merges them into
 * one state stream rendered by HelpView. The clickAction field chooses which menu a menu intent
 * loads, and the phone field keeps the latest phone value.
 */
package br.com.brivomex.android.help

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.ClickAction
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class HelpPresenter(
    private val interactor: HelpInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<HelpView, HelpViewState>() {

    /**
     * Read on every menu intent, not at bind time. Null or any unmatched action loads the default
     * menu.
     */
    var clickAction: ClickAction? = null
    var phone: String? = null

    override fun bindIntents() {
        val helpMenu = intent { it.getHelpMenu() }
                .switchMap {
                    when (clickAction) {
                        ClickAction.OPEN_PARTNER_MENU -> interactor.getPartnerMenu()
                        ClickAction.OPEN_CLIENT_MENU -> interactor.getClientMenu()
                        ClickAction.OPEN_CLIENT_SUB_MENU -> interactor.getClientSubMenu()
                        ClickAction.OPEN_PARTNER_PRIMARY_SUB_MENU -> interactor.getPartnerPrimarySubMenu()
                        ClickAction.OPEN_PARTNER_SECONDARY_SUB_MENU -> interactor.getPartnerSecondarySubMenu()
                        else -> interactor.getDefaultMenu()
                    }
                }
                .observeOn(postExecutionThread.scheduler)

        val contactPhone = intent { it.getPhone() }
                .switchMap { interactor.getPhone() }
                .doOnNext {
                    // Stores the data only when it is a String. LOADING-free NONE states or other
                    // data set phone to null.
                    phone = it.data as? String
                }
                .observeOn(postExecutionThread.scheduler)

        val intents = listOf(helpMenu, contactPhone)
        // Every emission from either stream is rendered in turn, so a phone state and a menu state
        // each replace the last rendered state.
        subscribeViewState(Observable.merge(intents), HelpView::render)
    }
}
