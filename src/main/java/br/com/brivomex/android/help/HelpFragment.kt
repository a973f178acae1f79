/*
 * Shows the same help menu inside a host activity, sharing HelpPresenter and the HelpView intents
 * with HelpActivity. Dependencies are injected in onAttach before super.onAttach; tracking and
 * toolbar setup wait until onActivityCreated. Success, empty and error results are drawn by
 * extension functions called on the host activity. Each of these is skipped while the fragment has
 * no activity.
 */
package br.com.brivomex.android.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.reactivex.Observable
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviFragment
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getApplicationComponent

class HelpFragment : MviFragment<HelpViewState, HelpView, HelpPresenter>(), HelpView {

    /**
     * Every lifecycle relay emission becomes one request for both the phone and the help menu.
     */
    override fun getPhone(): Observable<Unit> = lifecycleRelay.map { Unit }
    override fun getHelpMenu(): Observable<Unit> = lifecycleRelay.map { Unit }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onDataLoaded() {
        // Only the loading layout is hidden; nothing happens while the fragment has no view.
        view?.findViewById<LinearLayout>(R.id.loadingLayout)?.visibility = View.GONE
    }

    override fun onEmpty() {
        // Loading is hidden before the empty state is shown, and the presenter is passed along to
        // it.
        hideLoading()
        activity?.let { context ->
            context.displayHelpMenuEmptyState(presenter)
        }
    }

    override fun onSuccess(successData: Any?) {
        super.onSuccess(successData)
        activity?.let { context ->
            context.displayHelpMenuSuccessData(successData)
        }
    }

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()
        // The retry below needs the fragment to still have an activity when the error arrives.
        activity?.let { context ->
            context.displayHelpMenuError {
                // Emitting on the lifecycle relay reloads the menu
                lifecycleRelay.onNext(1)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val event = VisitEvent("Ajuda")
        tracker.track(event, context)
        // Unlike HelpActivity, this uses the accent colour and the default toolbar options.
        setupToolbar(getString(R.string.navigation_drawer_item_help), R.color.colorAccent)
    }

    override fun onAttach(context: Context) {
        DaggerHelpComponent.builder()
            .brivomexApplicationComponent(getApplicationComponent())
            .helpModule(HelpModule())
            .build()
            .injectFragment(this)

        super.onAttach(context)
    }

    companion object {
        /**
         * No arguments are set, so the fragment has no click action and always uses its default
         * toolbar title.
         */
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }
}
