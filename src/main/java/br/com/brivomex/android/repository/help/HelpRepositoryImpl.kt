/*
 * Builds each help menu in memory from string resources. Every public method hands a fixed set of
 * items to menu, whose fromCallable copies them into a new list for each subscriber. Each list
 * ends with the entry built by emergency.
 */
package br.com.brivomex.android.repository.help

import android.app.Application
import br.com.brivomex.android.R
import br.com.brivomex.android.model.ClickAction
import br.com.brivomex.android.model.HelpMenuItem
import br.com.brivomex.android.model.IconSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable

/**
 * Menu entries open a sub-menu, a FAQ category, the help page (remote config android_help_url) or
 * the emergency screen (help/Common.kt); no network call is made.
 */
class HelpRepositoryImpl(private val application: Application) : HelpRepository {

    /**
     * A text-only entry in grey. Its url stays empty except for the OPEN_LINK entry.
     */
    private fun item(nameRes: Int, clickAction: ClickAction, url: String = "") = HelpMenuItem(
        0, IconSize.NONE, application.getString(nameRes), R.color.grey_for_titles, R.drawable.grey_rounded_bg, clickAction, url)

    /**
     * The common last entry, and the only one given a drawable: ic_health at small size, labelled
     * contact_us.
     */
    private fun emergency() = HelpMenuItem(
        R.drawable.ic_health, IconSize.SMALL, application.getString(R.string.contact_us), R.color.grey_for_titles,
        R.drawable.grey_rounded_bg, ClickAction.OPEN_EMERGENCY)

    // An ArrayList, the type the help screens render (displayHelpMenuSuccessData).
    private fun menu(vararg items: HelpMenuItem): Observable<List<HelpMenuItem>> = Observable.fromCallable { arrayListOf(*items) }

    /**
     * android_help_url is read from remote config when getHelpMenu is called, not at subscription,
     * because the arguments of item are evaluated first. A value activated afterwards reaches only
     * later calls.
     */
    override fun getHelpMenu() = menu(item(R.string.help_client_title, ClickAction.OPEN_CLIENT_MENU),
        item(R.string.help_partner_title, ClickAction.OPEN_PARTNER_MENU),
        item(R.string.help_brivomex, ClickAction.OPEN_LINK, FirebaseRemoteConfig.getInstance().getString("android_help_url")), emergency())

    override fun getClientMenu() = menu(item(R.string.help_client_sub_menu_title, ClickAction.OPEN_CLIENT_SUB_MENU), emergency())

    override fun getClientSubmenu() = menu(item(R.string.help_brivomex, ClickAction.OPEN_CLIENT_FAQ), emergency())

    override fun getPartnerMenu() = menu(item(R.string.help_partner_primary_sub_menu_title, ClickAction.OPEN_PARTNER_PRIMARY_SUB_MENU),
        item(R.string.help_partner_secondary_sub_menu_title, ClickAction.OPEN_PARTNER_SECONDARY_SUB_MENU), emergency())

    override fun getPartnerPrimarySubmenu() = menu(item(R.string.help_brivomex, ClickAction.OPEN_PARTNER_FAQ), emergency())

    /**
     * Builds the same entries as getPartnerPrimarySubmenu, so both partner submenus lead to the
     * partner FAQ.
     */
    override fun getPartnerSecondarySubmenu() = menu(item(R.string.help_brivomex, ClickAction.OPEN_PARTNER_FAQ), emergency())
}
