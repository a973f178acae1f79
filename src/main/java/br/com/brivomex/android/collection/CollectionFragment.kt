/*
 * Displays the car collections screen in an MVI style, turning refresh triggers into coordinate
 * requests and rendering the resulting states. onAttach injects dependencies, then
 * onActivityCreated records the visit, sets the toolbar, reads the device location and wires
 * pull-to-refresh to lifecycleRelay. The collections intent maps each lifecycleRelay emission to
 * the current latitude and longitude, so those two fields are shared state written by
 * updateLocation and read at emission time. Results come back through onSuccess, onEmpty,
 * showError and onDataLoaded, which toggle the loading view, the empty panel and the recycler.
 */
package br.com.brivomex.android.collection

import android.content.Context
import android.location.LocationManager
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
import br.com.brivomex.android.collectionDetail.CollectionDetailActivity
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.CarCollection
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import javax.inject.Inject

class CollectionFragment : MviFragment<CollectionViewState, CollectionView, CollectionPresenter>(), CollectionView {

    companion object {
        /**
         * Takes no arguments; the fragment stores nothing in a bundle.
         */
        fun newInstance(): CollectionFragment {
            val fragment = CollectionFragment()
            return fragment
        }
    }

    /**
     * Set by the Dagger injection in onAttach and read for fallback coordinates.
     */
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Null until updateLocation runs; the collections intent reads these lazily on each emission.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Remote config keys for the coordinates used when no GPS fix is available.
     */
    private val defaultLatitudeKey = "android_default_location_latitude"
    private val defaultLongitudeKey = "android_default_location_longitude"

    override fun showLoading() {

        // The swipe refresh indicator already shows progress
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            return
        }

        super.showLoading()
    }

    /**
     * Reuses the empty panel with a map button; each call adds another click subscription to that
     * button.
     */
    override fun onEmpty() {
        hideLoading()

        view?.findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE

        view!!.findViewById<Button>(R.id.actionBtn).text = getString(R.string.explore_map)

        view!!.findViewById<TextView>(R.id.emptyText).text = getString(R.string.no_cars_found)

        RxView.clicks(view!!.findViewById<Button>(R.id.actionBtn)).subscribe {
            val c = context
            if (c != null) {
                startActivity(MenuActivity.createIntent(c, 3))
            }
        }
    }

    /**
     * Uses the last known GPS fix without requesting a new one; if there is no fix or the location
     * permission is missing (SecurityException), both coordinates come from remote config.
     */
    fun updateLocation() {
        try {
            val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            longitude = location?.longitude ?: firebaseRemoteConfig.getDouble(defaultLongitudeKey)
            latitude = location?.latitude ?: firebaseRemoteConfig.getDouble(defaultLatitudeKey)
        } catch (e: SecurityException) {
            longitude = firebaseRemoteConfig.getDouble(defaultLongitudeKey)
            latitude = firebaseRemoteConfig.getDouble(defaultLatitudeKey)
        }
    }

    /**
     * Only an ArrayList whose first element is a CarCollection is rendered; other payloads get
     * just the base-class handling.
     */
    override fun onSuccess(successData: Any?) {
        super.onSuccess(successData)

        if (successData is ArrayList<*>) {
            if (successData[0] is CarCollection) {
                // The element type is checked on the first item only, and toMutableList hands the
                // adapter a copy of the list.
                showCollections(successData.toMutableList() as MutableList<CarCollection>)
            }
        }
    }

    /**
     * Shows the same panel with retry text; a retry tap pushes onto lifecycleRelay, which the
     * collections intent maps to a fresh coordinate pair, re-running the request.
     */
    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()

        view?.findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.emptyText).text = getString(R.string.communication_error2)

        view!!.findViewById<Button>(R.id.actionBtn).text = getString(R.string.try_again)

        RxView.clicks(view!!.findViewById<Button>(R.id.actionBtn)).subscribe {
            lifecycleRelay.onNext(1)
        }
    }

    /**
     * An empty list shows the empty panel and returns early, leaving any earlier adapter attached.
     */
    fun showCollections(collections: MutableList<CarCollection>) {
        view!!.findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE

        if (collections.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
            return
        } else {
            view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE
        }

        with(view!!.findViewById(R.id.collectionRecyclerView) as RecyclerView) {
            // A new layout manager and adapter replace the previous ones on every call.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val adapter = CollectionAdapter(collections)
            // Inside with, context refers to the RecyclerView's context.
            adapter.observeItemClicks().subscribe { collectionId ->
                startActivity(CollectionDetailActivity.createIntent(context, collectionId))
            }
            setAdapter(adapter)
        }
    }

    override fun hideLoading() {
        // Also stops the swipe spinner, so a refresh that ends in success, empty or error clears
        // it.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        super.hideLoading()
    }

    /**
     * Double.MIN_VALUE, the smallest positive double, is sent for any coordinate that is still
     * null.
     */
    override val collections: Observable<Pair<Double, Double>> get() {
        return lifecycleRelay.map {
            Pair(latitude ?: Double.MIN_VALUE, longitude ?: Double.MIN_VALUE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tracker.track(VisitEvent("Coleções"), context)

        setupToolbar(getString(R.string.navigation_drawer_item_collections), R.color.colorAccent)

        // Location is read once here, so later refreshes reuse these coordinates.
        updateLocation()

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(getColor(context, R.color.colorAccent))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // A pull while the state equals a LOADING state emits nothing, so it starts no second
            // request during a load.
            if (viewState != CollectionViewState(MviViewState.ViewState.LOADING)) {
                lifecycleRelay.onNext(1)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are ready for the base class
        // and the later callbacks.
        DaggerCollectionComponent.builder()
            .applicationComponent(getApplicationComponent())
            .collectionModule(CollectionModule())
            .build()
            .inject(this)

        super.onAttach(context)
    }

    /**
     * Hides the empty or error panel once data has arrived.
     */
    override fun onDataLoaded() {
        view?.findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_collections, container, false)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
