package br.com.brivomex.android.help

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

/**
 * View contract whose Unit streams request the phone or the menu.
 */
interface HelpView: MviView<HelpViewState> {

    fun getPhone(): Observable<Unit>

    fun getHelpMenu(): Observable<Unit>
}
