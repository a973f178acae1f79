/*
 * Shows one car collection using Mosby MVI. onCreate injects dependencies, records a visit,
 * prepares the toolbar and reads the location and collection id. Each onStart pushes a signal that
 * getCollectionIntent turns into an (id, latitude, longitude) request for the presenter. The
 * presenter's states come back through render, which switches the loading and empty views, fills
 * the list, or shows an error dialog or favorite snackbars. Favorite actions from the list are
 * forwarded through PublishSubjects as the add and remove intents.
 */
package br.com.brivomex.android.collectionDetail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity
import br.com.brivomex.android.collectionDetail.CollectionDetailViewState.ErrorState
import br.com.brivomex.android.collectionDetail.CollectionDetailViewState.FavoriteAddState
import br.com.brivomex.android.collectionDetail.CollectionDetailViewState.FavoriteRemoveState
import br.com.brivomex.android.collectionDetail.CollectionDetailViewState.LoadingState
import br.com.brivomex.android.collectionDetail.CollectionDetailViewState.SuccessState
import br.com.brivomex.android.customViews.CarAdapter
import br.com.brivomex.android.customViews.carCollectionItemToCarItem
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.CarCollection
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getColor

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hannesdorfmann.mosby3.mvi.MviActivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class CollectionDetailActivity : MviActivity<CollectionDetailView, CollectionDetailPresenter>(),
        CollectionDetailView {

    /**
     * The previously rendered state, used so that a repeated favorite state does not show a second
     * snackbar.
     */
    private var lastViewState: CollectionDetailViewState? = null
    @Inject lateinit var collectionDetailPresenter: CollectionDetailPresenter
    private val latitudeKey = "android_default_location_latitude"
    private val longitudeKey = "android_default_location_longitude"
    @Inject lateinit var tracker: Tracker
    /**
     * Signals that the collection should be loaded; the emitted value itself is ignored by
     * getCollectionIntent.
     */
    private val lifecycleRelay = PublishSubject.create<Int>()
    /**
     * This relay and removeFavoriteRelay are fed by the adapter in displayCollection and exposed
     * to the presenter as the favorite intents.
     */
    private val favoriteRelay = PublishSubject.create<FavoriteCar>()
    private val removeFavoriteRelay = PublishSubject.create<String>()
    private var alertDialog: AlertDialog? = null
    private var collectionId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    override fun createPresenter() = collectionDetailPresenter

    override fun removeFavoriteIntent(): Observable<String> = removeFavoriteRelay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because trackEvent uses tracker and retrieveLocation uses
        // firebaseRemoteConfig.
        DaggerCollectionDetailComponent.builder()
                .setBrivomexApplicationComponent((application as BrivomexApplication).component)
                .setCollectionDetailModule(CollectionDetailModule())
                .build()
                .inject(this)

        setContentView(R.layout.activity_collection_detail)

        trackEvent()

        setupToolbar()

        retrieveLocation()

        // Both the id and the coordinates are set here in onCreate, before onStart fires the first
        // load request that reads them.
        retrieveCollectionId()
    }

    private fun trackEvent() {
        val event = VisitEvent("Coleção")
        tracker.track(event, this)
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed and the reference cleared.
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                alertDialog = null
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

        android.R.id.home -> {
            // Returning true marks the Up button as handled.
            onBackPressed()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // Sent after super.onStart(), when the presenter is already subscribed, because a
        // PublishSubject drops events that have no subscriber. Every return to the foreground
        // reloads the collection.
        lifecycleRelay.onNext(1)
    }

    override fun addFavoriteIntent(): Observable<FavoriteCar> = favoriteRelay

    override fun getCollectionIntent(): Observable<Triple<String, Double, Double>> =
            lifecycleRelay.map {
                // A missing id becomes an empty string, and missing coordinates become
                // Double.MIN_VALUE, the smallest positive double.
                Triple(
                        collectionId ?: "",
                        latitude ?: Double.MIN_VALUE,
                        longitude ?: Double.MIN_VALUE)
            }

    override fun render(viewState: CollectionDetailViewState) {

        when (viewState) {

            is LoadingState -> {

                findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
            }

            is SuccessState -> {

                displayCollection(viewState.carCollection)
            }

            is ErrorState -> {

                findViewById<View>(R.id.loadingView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
                showErrorDialog(getString(R.string.communication_error2))
            }

            is FavoriteAddState -> {

                // The comparison uses the state's equals, so an equal favorite state delivered
                // again shows no snackbar.
                if (this.lastViewState != viewState) {
                    showSnackbar(getString(R.string.favorite_added))
                }
            }

            is FavoriteRemoveState -> {

                if (this.lastViewState != viewState) {
                    showSnackbar(getString(R.string.favorite_removed))
                }
            }
        }

        // Recorded for every state, so a loading or success state in between lets the same
        // favorite message show again.
        this.lastViewState = viewState
    }

    // Falls back to the remote config defaults when there is no GPS fix or no permission
    private fun retrieveLocation() {

        try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // getLastKnownLocation can return null, and in that case both coordinates take the
            // remote config values.
            longitude = lastKnownLocation?.longitude ?: firebaseRemoteConfig.getDouble(longitudeKey)
            latitude = lastKnownLocation?.latitude ?: firebaseRemoteConfig.getDouble(latitudeKey)

        } catch (ex: SecurityException) {
            longitude = firebaseRemoteConfig.getDouble(longitudeKey)
            latitude = firebaseRemoteConfig.getDouble(latitudeKey)
        }
    }

    private fun displayCollection(collection: CarCollection) {

        findViewById<View>(R.id.loadingView).visibility = View.GONE

        findViewById<TextView>(R.id.toolbar_title).apply {
            text = collection.title
            setTextColor(getColor(this@CollectionDetailActivity, R.color.blue_green_brivomex))
        }

        // With no items, only the empty view is shown and the list is left as it was.
        if (collection.items.isNotEmpty()) {

            findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE

            findViewById<RecyclerView>(R.id.collectionRecyclerView).apply {

                layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)

                // A new adapter is built on each success, and its click and favorite streams are
                // wired before it is attached.
                val carAdapter = CarAdapter(

                        collection.items.map { it.carCollectionItemToCarItem() }.toMutableList(),
                        CarAdapter.Type.LIST_COLLECTION
                )

                with(carAdapter) {

                    carClickObservable()
                            .subscribe { startActivity(CarAdActivity.createCarIdIntent(this@apply.context ?: return@subscribe, it)) }

                    favoriteObservable().subscribe { car ->
                        favoriteRelay.onNext(car)
                    }

                    carIdObservable().subscribe { carId ->
                        removeFavoriteRelay.onNext(carId)
                    }
                }

                adapter = carAdapter
            }

        } else {

            findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {

        // The title stays blank until displayCollection sets the collection title, because the
        // action bar's own title is disabled below.
        findViewById<TextView>(R.id.toolbar_title).text = ""

        findViewById<Toolbar>(R.id.toolbar).apply {

            setNavigationOnClickListener { onBackPressed() }

            // The elevation property only exists from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = 2.0f
            }

            setSupportActionBar(this)

            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun showErrorDialog(message: String) {

        // Any earlier dialog is closed so that only one error dialog is on screen. This one cannot
        // be cancelled, and OK leaves the screen.
        alertDialog?.dismiss()

        alertDialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.confirm_ok) { _, _ -> onBackPressed() }
                .create()

        alertDialog?.show()
    }

    private fun retrieveCollectionId() {

        try {
            // If the extra is missing, collectionId stays null and getCollectionIntent sends an
            // empty string.
            collectionId = intent?.getStringExtra(COLLECTION_ID_KEY)

        } catch (ex: Exception) {

            Log.w("CollectionDetail", "retrieveCollectionId() ex")
        }
    }

    private fun showSnackbar(message: String) {

        Snackbar.make(findViewById<RelativeLayout>(R.id.rootLayout), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.favorites) {
                    // The action opens MenuActivity through its createIntent.
                    startActivity(MenuActivity.createIntent(this, 13))
                }
                .show()
    }

    companion object {

        private val COLLECTION_ID_KEY = "COLLECTION_ID"

        fun createIntent(context: Context, collectionId: String): Intent {
            return Intent(context, CollectionDetailActivity::class.java).apply {
                // Stored under the same key that retrieveCollectionId reads in onCreate.
                putExtra(COLLECTION_ID_KEY, collectionId)
            }
        }
    }
}
