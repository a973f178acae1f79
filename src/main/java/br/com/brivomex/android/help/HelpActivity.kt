/*
 * Shows the help menu as a standalone screen and picks the toolbar title from a ClickAction passed
 * in the launch intent. newIntent stores the action's name as a string extra, and initViews parses
 * it back into the presenter. Both view intents are driven by the lifecycle relay, so pushing a
 * value onto it (as the error retry does) asks for the menu again. Dependencies are injected
 * before super.onCreate runs.
 */
package br.com.brivomex.android.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import io.reactivex.Observable
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.model.ClickAction
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getApplicationComponent

class HelpActivity : MviActivity<HelpViewState, HelpView, HelpPresenter>(), HelpView {

    /**
     * Every relay emission, whatever its value, becomes a Unit request; getHelpMenu maps the same
     * source, so one emission feeds both intents.
     */
    override fun getPhone(): Observable<Unit> = lifecycleRelay.map { Unit }
    override fun getHelpMenu(): Observable<Unit> = lifecycleRelay.map { Unit }

    override fun initViews() {
        try {
            // A missing extra falls back to "", and valueOf throws for "" or any unknown name; the
            // catch then only logs a warning and clickAction keeps its previous value.
            presenter.clickAction = ClickAction.valueOf(intent.extras?.getString(EXTRA_CLICK_ACTION) ?: "")
        } catch (ex: Exception) {
            Log.w("HelpActivity", "initExtras failed")
        }
    }

    override fun setupToolbar(title: String, colorRes: Int, navigateBackEnabled: Boolean, addElevation: Boolean) {
        // Example: OPEN_CLIENT_MENU gives help_client_title, while any action not listed here,
        // such as NONE, gives the generic help title.
        val titleId = when (presenter.clickAction) {
            ClickAction.OPEN_PARTNER_MENU -> R.string.help_partner_title
            ClickAction.OPEN_CLIENT_MENU -> R.string.help_client_title
            ClickAction.OPEN_CLIENT_SUB_MENU -> R.string.help_client_sub_menu_title
            ClickAction.OPEN_PARTNER_PRIMARY_SUB_MENU -> R.string.help_partner_primary_sub_menu_title
            ClickAction.OPEN_PARTNER_SECONDARY_SUB_MENU -> R.string.help_partner_secondary_sub_menu_title
            else -> R.string.navigation_drawer_item_help
        }

        // The title, colour, navigation and elevation arguments are ignored: the action-based
        // title is always used with grey text, back navigation and elevation on.
        super.setupToolbar(getString(titleId), R.color.grey_for_titles, true, true)
    }

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideProgress()
        displayHelpMenuError {
            // Emitting on the lifecycle relay reloads the menu
            lifecycleRelay.onNext(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHelpComponent.builder()
            .brivomexApplicationComponent(getApplicationComponent())
            .helpModule(HelpModule())
            .build()
            .injectActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        // onCreate runs again when the activity is recreated, so the visit is tracked again too.
        val event = VisitEvent("Ajuda")
        tracker.track(event, this)

        // This goes through the override above, so the string passed here is replaced by the
        // action-based title.
        setupToolbar(getString(R.string.navigation_drawer_item_help), R.color.grey_for_titles)
    }

    override fun renderSuccess(successData: Any?) {
        super.renderSuccess(successData)
        displayHelpMenuSuccessData(successData)
    }

    companion object {
        private const val EXTRA_CLICK_ACTION = "CLICK_ACTION"

        @JvmStatic
        fun newIntent(context: Context, clickAction: ClickAction): Intent {
            val intent = Intent(context, HelpActivity::class.java)
            // Only the enum name is stored, so renaming a ClickAction constant makes older intents
            // fall into the valueOf failure path in initViews.
            intent.putExtra(EXTRA_CLICK_ACTION, clickAction.name)
            return intent
        }
    }
}
