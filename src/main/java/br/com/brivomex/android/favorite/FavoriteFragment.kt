/*
 * Shows the favorite cars in a list and turns user actions into the intent streams declared by
 * FavoriteView. Every reload request, whether from pull-to-refresh, the retry button or returning
 * from a car ad, goes through lifecycleRelay, which getFavorites exposes as Unit events. Car ids
 * from the adapter's remove action go through selectionRelay, which removeFavorite exposes.
 * Rendered states arrive through the MviFragment callbacks: onSuccess fills the RecyclerView,
 * while onEmpty and showError reuse one empty layout with different text and button actions.
 */
package br.com.brivomex.android.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviFragment
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity
import br.com.brivomex.android.customViews.CarAdapter
import br.com.brivomex.android.customViews.favoriteCarToCarItem
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FavoriteFragment : MviFragment<FavoriteViewState, FavoriteView, FavoritePresenter>(), FavoriteView {

    /**
     * Request code for CarAdActivity launches; onActivityResult reloads only when a result comes
     * back with this code.
     */
    private val favoriteRequestCode = 213

    /**
     * A PublishSubject, so ids emitted before removeFavorite is subscribed to are lost.
     */
    private val selectionRelay: PublishSubject<String> = PublishSubject.create()

    /**
     * Every value pushed into lifecycleRelay, such as the 1 sent on refresh or retry, becomes one
     * Unit reload request; the pushed value itself is discarded.
     */
    override fun getFavorites(): Observable<Unit> = lifecycleRelay.map { }

    /**
     * Uses the nullable view, so a call after the view is gone does nothing instead of throwing.
     */
    override fun onDataLoaded() {
        view?.findViewById<LinearLayout>(R.id.emptyLayout)
            ?.visibility = View.GONE
    }

    override fun onEmpty() {
        hideLoading()
        // Relabels the shared empty layout for the no-favorites case; here its button opens
        // MenuActivity instead of reloading, as showError's button does.
        requireView().findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.actionBtn).text = getString(R.string.explore_map)
        requireView().findViewById<TextView>(R.id.emptyText).text = getString(R.string.no_favorites)

        RxView.clicks(requireView().findViewById<Button>(R.id.actionBtn))
            .subscribe {
                context?.let { c ->
                    startActivity(MenuActivity.createIntent(
                        c,
                        3))
                }
            }
    }

    override fun showLoading() {
        with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {
            // After a pull-to-refresh the swipe spinner already shows progress, so the base-class
            // loading indicator is skipped to avoid showing two.
            if (!isRefreshing()) super.showLoading()
        }
    }

    override fun onSuccess(successData: Any?) {
        super.onSuccess(successData)
        // Only an ArrayList whose first item is a FavoriteCar is rendered; an empty list or any
        // other payload leaves the list unchanged. The cast assumes every item matches the first.
        if (successData is ArrayList<*> && successData.firstOrNull() is FavoriteCar) {
            @Suppress("UNCHECKED_CAST")
            val list = successData.toMutableList() as MutableList<FavoriteCar>
            displayFavorites(list)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base class attaches.
        DaggerFavoriteComponent.builder()
            .component(getApplicationComponent())
            .favoriteModule(FavoriteModule())
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_favorites, container, false)

    fun displayFavorites(favorites: List<FavoriteCar>) {
        val view = requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // The layout manager and adapter are replaced on every call, so each success rebuilds the
        // whole list instead of updating items.
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        val carAdapter: CarAdapter = CarAdapter(favorites.map { it.favoriteCarToCarItem() }
                .toMutableList(), CarAdapter.Type.LIST_FAV)
        // Tapping a car opens its ad for a result, so coming back triggers a reload in
        // onActivityResult and picks up any change made there.
        carAdapter.carClickObservable()
            .subscribe {
                startActivityForResult(
                    CarAdActivity.createCarIdIntent(view.context, it),
                    favoriteRequestCode)
            }
        // Each id from the adapter's id stream is forwarded to selectionRelay and from there to
        // removeFavorite's subscribers.
        carAdapter.carIdObservable()
            .subscribe { selectionRelay.onNext(it) }
        view.adapter = carAdapter
    }

    override fun removeFavorite(): Observable<String> = selectionRelay

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()
        // Reuses the empty layout as an error panel; its button pushes into lifecycleRelay, so a
        // retry runs the same reload as pull-to-refresh.
        requireView().findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyText).text =
            getString(R.string.communication_error2)
        requireView().findViewById<Button>(R.id.actionBtn).text = getString(R.string.try_again)

        RxView.clicks(requireView().findViewById<Button>(R.id.actionBtn))
            .subscribe { lifecycleRelay.onNext(1) }
    }

    override fun hideLoading() {
        // Stops the pull-to-refresh spinner as well as the base indicator, since showLoading may
        // have left only the spinner running.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        super.hideLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tracker.track(VisitEvent("Favoritos"), context)
        setupToolbar(getString(R.string.favorites),
            R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setColorSchemeColors(getColor(context, R.color.colorAccent))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                // A pull is ignored while the current state equals a plain LOADING state, so a
                // load already in flight is not requested twice.
                if (viewState != FavoriteViewState(MviViewState.ViewState.LOADING))
                    lifecycleRelay.onNext(1)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the car ad opened in displayFavorites reloads the list; other results
        // go to the base class alone.
        if (requestCode == favoriteRequestCode)
            lifecycleRelay.onNext(1)
    }

    companion object {
        fun newInstance(): FavoriteFragment = FavoriteFragment()
    }
}
