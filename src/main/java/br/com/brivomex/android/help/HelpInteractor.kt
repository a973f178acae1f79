/*
 * Turns help-menu lists and the customer service phone from the repositories into HelpViewState
 * streams whose work is subscribed on the thread executor. Every menu method sends its repository
 * list through one shared transformation. That transformation emits LOADING first, then SUCCESS
 * with the list or EMPTY for an empty list, and ERROR if the stream fails. The phone stream is
 * built separately and emits no loading state.
 */
package br.com.brivomex.android.help

import br.com.brivomex.android.base.MviViewState.ViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.HelpMenuItem
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.help.HelpRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HelpInteractor(
        private val helpRepository: HelpRepository,
        private val appRepository: AppRepository,
        private val threadExecutor: ThreadExecutor
) {

    /**
     * LOADING is added before onErrorReturn, so it is still emitted when the source fails at once:
     * the view then sees LOADING followed by ERROR. After an error the stream ends.
     */
    private fun applyTransformation(observable: Observable<List<HelpMenuItem>>)
            : Observable<HelpViewState> {
        return observable.subscribeOn(Schedulers.from(threadExecutor))
                .map {
                    if (it.isNotEmpty()) HelpViewState(ViewState.SUCCESS, it)
                    else HelpViewState(ViewState.EMPTY)
                }
                .cast(HelpViewState::class.java)
                .startWith(HelpViewState(ViewState.LOADING))
                .onErrorReturn { HelpViewState(ViewState.ERROR) }
    }

    fun getClientMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getClientMenu())

    fun getClientSubMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getClientSubmenu())

    fun getDefaultMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getHelpMenu())

    fun getPartnerMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getPartnerMenu())

    fun getPartnerPrimarySubMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getPartnerPrimarySubmenu())

    fun getPartnerSecondarySubMenu(): Observable<HelpViewState> = applyTransformation(helpRepository.getPartnerSecondarySubmenu())

    /**
     * Each phone value becomes SUCCESS whatever its content, since there is no empty check. A
     * failure maps to NONE rather than ERROR.
     */
    fun getPhone(): Observable<HelpViewState> {
        return appRepository.observeCustomerServicePhone()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map {
                    HelpViewState(ViewState.SUCCESS, it)
                }
                .cast(HelpViewState::class.java)
                .onErrorReturn { HelpViewState(ViewState.NONE) }
    }
}
