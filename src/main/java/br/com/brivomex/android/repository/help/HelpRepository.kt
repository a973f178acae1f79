package br.com.brivomex.android.repository.help

import br.com.brivomex.android.model.HelpMenuItem
import io.reactivex.Observable

/**
 * The help menus, built locally; each emits its whole list once.
 */
interface HelpRepository {
    fun getHelpMenu(): Observable<List<HelpMenuItem>>
    fun getClientMenu(): Observable<List<HelpMenuItem>>
    fun getClientSubmenu(): Observable<List<HelpMenuItem>>
    fun getPartnerMenu(): Observable<List<HelpMenuItem>>
    fun getPartnerPrimarySubmenu(): Observable<List<HelpMenuItem>>
    fun getPartnerSecondarySubmenu(): Observable<List<HelpMenuItem>>
}
