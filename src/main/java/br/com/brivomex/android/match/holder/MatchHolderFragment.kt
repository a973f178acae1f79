/*
 * Hosts the car-match screen: it owns a list child fragment and a map child fragment, finds a
 * start position, and turns every search change into a FilterDTO for the presenter. A start
 * position comes from the location permission, then the location settings check, then a single
 * location fix; any failure or a 10 second timeout falls back to the remote-config default
 * coordinates. Searches go out through locationsBehaviorSubject, which the presenter reads via
 * searchCarsIntent. Rendered states go back out through viewStateSubject, which is also handed to
 * the Dagger HolderModule. Child fragment events are bound into composites that live as long as
 * the view, and dialog timers live until onDestroy.
 */
package br.com.brivomex.android.match.holder

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.carRegister.root.CarRegisterActivity
import br.com.brivomex.android.customViews.dialog.CustomRateDialog
import br.com.brivomex.android.customViews.dialog.CustomTooltipDialog
import br.com.brivomex.android.customViews.view.ActionBarChild
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.dateFilter.DateFilterActivity
import br.com.brivomex.android.match.CommonMatch
import br.com.brivomex.android.match.CommonMatchFragment
import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.match.LatLngDist
import br.com.brivomex.android.match.MviFragmentZ
import br.com.brivomex.android.match.holder.di.DaggerHolderComponent
import br.com.brivomex.android.match.holder.di.HolderComponent
import br.com.brivomex.android.match.holder.di.HolderModule
import br.com.brivomex.android.match.list.MatchListFragment
import br.com.brivomex.android.match.map.MatchMapActivity
import br.com.brivomex.android.match.map.MatchMapFragment
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.model.User
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.sharedpreferences.RegisterPreferences
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.action.FinishEvent
import br.com.brivomex.android.trackers.tools.TrackerPeople
import br.com.brivomex.android.userStatus.UserStatusActivity
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.isNetworkAvailable
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the presenter's MatchView, as the HolderInterface stored in CommonMatch from onAttach to
 * onDestroy, and as the child of the host's ActionBarOwner.
 */
class MatchHolderFragment : MviFragmentZ<MatchView, MatchPresenter>(), MatchView,
                                                                       HolderInterface, ActionBarChild {

    /**
     * First access runs createMapFragment, which also replaces mapDisposables, so any read
     * (favorite snackbar, tab click, rebind) can be the one that creates and binds the map
     * fragment.
     */
    private val mapFragment: MatchMapFragment by lazy {
        createMapFragment()
    }

    /**
     * Created and bound on first read, normally when onViewCreated adds it to the content
     * container.
     */
    private val listfragment: MatchListFragment by lazy {
        createListFragment()
    }

    /**
     * Passes each emitted filter through unchanged after copying its dates into the action bar
     * date filter; being a PublishSubject, filters sent before the presenter subscribes are not
     * replayed.
     */
    override fun searchCarsIntent(): Observable<FilterDTO> {
        return this.locationsBehaviorSubject.flatMap { filterDto ->
            this.actionBarOwner?.let {
                it.dateFilter?.setDateRange(filterDto.startDate, filterDto.endDate)
            }
            Observable.just(filterDto)
        }
    }

    override fun getDistance(): Double {
        return searchDistance
    }

    /**
     * Re-sends the stored filter when online (nothing is sent if there is none); offline, only the
     * no-connection state is pushed to the views.
     */
    override fun reset() {
        if (isNetworkAvailable(context)) {
            filter?.let {
                this.locationsBehaviorSubject.onNext(it)
            }
        }
        else {
            viewStateSubject.onNext(MatchViewState.NoConnectionState())
        }
    }

    override fun createPresenter(): MatchPresenter {
        return matchPresenter
    }

    override fun getFilter(): FilterDTO? = filter

    /**
     * A null filter does not clear the search; it restarts the permission and location flow
     * instead. A non-null one is stored before the network check, so it is kept even when offline.
     */
    override fun setFilter(filterDTO: FilterDTO?) {
        filterDTO ?: return ensureLocationPermission()
        filter = filterDTO

        if (isNetworkAvailable(context)) {
            this.locationsBehaviorSubject.onNext(
                    FilterDTO(
                            filterDTO.latitude,
                            filterDTO.longitude,
                            filterDTO.distance,
                            filterDTO.maxPrice,
                            filterDTO.carTypes,
                            filterDTO.minSeats,
                            filterDTO.maxSeats,
                            filterDTO.transmissions,
                            filterDTO.bookingPackage,
                            filterDTO.startDate,
                            filterDTO.endDate
                    )
            )
        }
        else {
            viewStateSubject.onNext(MatchViewState.NoConnectionState())
        }
    }

    /**
     * States equal to the last rendered one are dropped, so repeated presenter emissions do not
     * reach the child views twice; favorite states only show a snackbar and are not forwarded to
     * viewStateSubject.
     */
    override fun render(state: MatchViewState) {
        if (state == lastViewState) return
        when (state) {
            is MatchViewState.EmptyListState    -> viewStateSubject.onNext(MatchViewState.EmptyListState())
            is MatchViewState.ErrorState        -> viewStateSubject.onNext(MatchViewState.ErrorState(state.throwable))
            is MatchViewState.LoadingState      -> viewStateSubject.onNext(MatchViewState.LoadingState())
            is MatchViewState.SuccessState      -> {
                viewStateSubject.onNext(MatchViewState.SuccessState(state.carMatches, state.smartCard))
                state.carMatches
                        .maxByOrNull { it.dailyFare }
                        ?.dailyFare

                state.carMatches
                        .minByOrNull { it.dailyFare }
                        ?.dailyFare
            }
            is MatchViewState.NoConnectionState -> viewStateSubject.onNext(MatchViewState.NoConnectionState())
            is MatchViewState.LocationFoundState    -> viewStateSubject.onNext(MatchViewState.LocationFoundState(state.latitude, state.longitude))
            is MatchViewState.FavoriteAddedState -> showFavoriteMessage(getString(R.string.favorite_added))
            is MatchViewState.FavoriteRemovedState -> showFavoriteMessage(getString(R.string.favorite_removed))
        }

        // Updated after handling, so a favorite state also becomes the state later duplicates are
        // compared against.
        lastViewState = state
    }

    /**
     * Does nothing while no filter is stored. Inside apply, latitude, longitude and distance
     * resolve to the parameters, which is why the old position is read through this; the other
     * criteria and dates come from the stored filter, and unlike setFilter the stored filter
     * itself is left unchanged.
     */
    override fun setLocation(latitude: Double, longitude: Double, distance: Double) {
        val currentFilter = filter
        currentFilter?.apply {
            if (isNetworkAvailable(context)) {
                if (this.latitude != latitude || this.longitude != longitude) {
                    // A moved position clears any search title and brings the date filter back.
                    setQuery(null)
                }
                locationsBehaviorSubject.onNext(
                        FilterDTO(
                                latitude,
                                longitude,
                                distance,
                                this.maxPrice,
                                this.carTypes,
                                this.minSeats,
                                this.maxSeats,
                                this.transmissions,
                                this.bookingPackage,
                                startDate,
                                endDate
                        )
                )
            }
            else {
                viewStateSubject.onNext(MatchViewState.NoConnectionState())
            }
        }
    }

    override fun removeFavoriteIntent(): Observable<String> {
        return favoriteRemoveSubject
    }

    override fun addFavoriteIntent(): Observable<FavoriteCar> {
        return favoriteAddSubject
    }

    /**
     * A title replaces the date filter in the action bar; null restores the date filter and passes
     * -1 to setTitleRes.
     */
    override fun setQuery(title: String?) {
        title?.let {
            actionBarOwner?.setDateFilterVisible(false)
            actionBarOwner?.setTitle(it)
        } ?: run {
            actionBarOwner?.setDateFilterVisible(true)
            actionBarOwner?.setTitleRes(-1)
        }
    }

    override fun getComponent(): HolderComponent {
        return component
    }

    /**
     * Last state handled by render, used only to skip repeats.
     */
    private var lastViewState: MatchViewState? = null

    @Inject
    lateinit var matchPresenter: MatchPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var userPreferences : UserPreferences

    @Inject
    lateinit var registerPreferences: RegisterPreferences

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var trackerPeople: TrackerPeople

    /**
     * Kept so onDestroyView can dismiss them; only a resumed dialog is dismissed, and both
     * references are cleared either way.
     */
    private var tooltipDialog: CustomTooltipDialog? = null
    private var rateDialog: CustomRateDialog? = null

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private lateinit var component: HolderComponent

    /**
     * The disposable holds the settings check first and is then overwritten by the location-update
     * subscription, so onDetach disposes whichever was assigned last.
     */
    private var allLocationsObservable: Observable<LatLngDist>? = null
    private var allLocationsDisposable: Disposable? = null

    /**
     * Both are assigned in requestLocationSettings before startLocationUpdates reads them;
     * reaching startLocationUpdates any other way would hit an uninitialized lateinit.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationProvider: ReactiveLocationProvider
    /**
     * Zero until onCreate reads remote config, so defaultFilter and the fallback are only
     * meaningful after onCreate.
     */
    private var defaultLatitude : Double = 0.0
    private var defaultLongitude: Double = 0.0
    private var searchDistance : Double = 0.0

    private var filter: FilterDTO? = null
    private var actionBarOwner: ActionBarOwner? = null

    /**
     * Swapped for fresh composites whenever a child fragment is created or rebound; onDestroyView
     * disposes them, and rebindChildFragments uses that disposed state to know a rebind is needed.
     */
    private var listDisposables = CompositeDisposable()
    private var mapDisposables = CompositeDisposable()

    /**
     * Survives view recreation and is disposed only in onDestroy, so pending timers and the rate
     * dialog's dismiss subscription outlive a destroyed view.
     */
    private var dialogDisposables = CompositeDisposable()

    /**
     * BehaviorSubject so a late subscriber in the holder graph still receives the most recent
     * state.
     */
    private val viewStateSubject: BehaviorSubject<MatchViewState> = BehaviorSubject.create()
    private val locationsBehaviorSubject: PublishSubject<FilterDTO> = PublishSubject.create()

    /**
     * Child fragments' favorite events are funnelled into these, which the presenter reads through
     * addFavoriteIntent and removeFavoriteIntent.
     */
    private val favoriteAddSubject: PublishSubject<FavoriteCar> = PublishSubject.create()
    private val favoriteRemoveSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Expected as "min;max"; openFilterScreen parses each side separately with its own default.
     */
    private var filterPackageMinMax: String = ""

    /**
     * Read once on first use; any exception while reading the flag yields false.
     */
    private val shouldShowCarRegistrationButton: Boolean by lazy {
        kotlin.runCatching {
            this@MatchHolderFragment.firebaseRemoteConfig
                    .getBoolean("should_show_car_registration_button")
        }.getOrDefault(false)
    }

    override fun onActionBarAction() {
        scheduleRateDialog()
    }

    /**
     * The component is built and injected before super.onAttach, so presenter, preferences,
     * tracker and remote config are set before onCreate reads remote config.
     */
    override fun onAttach(context: Context) {

        CommonMatch.holderInterface = this

        component = DaggerHolderComponent
                .builder()
                .applicationComponent((activity?.application as? BrivomexApplication)?.component)
                .holderModule(HolderModule(viewStateSubject))
                .build()

        component.inject(this)

        // If the host context is not an ActionBarOwner this stays null and every action bar call
        // becomes a no-op.
        this.actionBarOwner = (context as? ActionBarOwner).also {
            it?.setChild(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchDistance = firebaseRemoteConfig.getDouble("android_default_search_distance")
        defaultLatitude = firebaseRemoteConfig.getDouble("android_default_location_latitude")
        defaultLongitude = firebaseRemoteConfig.getDouble("android_default_location_longitude")
        filterPackageMinMax = firebaseRemoteConfig.getString("filter_package_min_max_value")
        // Must follow the three remote-config reads, since defaultFilter builds from them.
        filter = defaultFilter()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_match_holder, container, false)
    }

    /**
     * Clears the shared holder reference only if it still points here, so a newer instance that
     * already registered itself is not wiped.
     */
    override fun onDestroy() {
        dialogDisposables.dispose()
        if (CommonMatch.holderInterface === this) CommonMatch.holderInterface = null
        super.onDestroy()
    }

    /**
     * Disposing the child bindings marks them for rebinding when a new view is created.
     */
    override fun onDestroyView() {
        listDisposables.dispose()
        mapDisposables.dispose()
        tooltipDialog?.takeIf {
            it.isResumed
        }?.apply {
            this.dismissQuietly()
        }
        tooltipDialog = null
        rateDialog?.takeIf {
            it.isResumed
        }?.apply {
            this.dismissQuietly()
        }
        rateDialog = null
        super.onDestroyView()
    }

    override fun onDetach() {
        allLocationsDisposable?.dispose()
        this.actionBarOwner = null
        super.onDetach()
    }

    /**
     * On denial, the stored boolean under the permission name records that a denial happened
     * before. First denial: flag false, no settings dialog, flag set true. A later denial where
     * the system no longer shows a rationale offers the settings dialog. Both paths use the
     * default location; an empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ACCESS_LOCATION_PERMISSIONS)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                val permissionStatus = sharedPreferences.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false)
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && permissionStatus) {
                    showPermissionSettingsDialog(getString(R.string.permission_gps_title), getString(R.string.permission_gps_explanation))
                }
                if (!permissionStatus) sharedPreferences.edit().putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true).apply()
                Log.d("carMatch", "onRequestPermissionsResult: denied")
                fallbackToDefaultLocation()
            }
    }

    override fun onResume() {
        actionBarOwner?.setCheckedMenuItem(2131362809)
        super.onResume()
    }

    /**
     * Rebinding comes first so child fragments whose bindings were disposed with the previous view
     * are bound again before the list is added; a failed commit is only logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rebindChildFragments()
        actionBarOwner?.setTitleRes(-1)
        setupActionBar()
        ensureLocationPermission()
        try {
            childFragmentManager
                    .beginTransaction()
                    .apply {
                        add(R.id.content_container, listfragment, "List")
                    }.commit()
        } catch (e: Exception) {
            Log.w("changeScreen()", "Failed to open defaultFragment")
        }
        refreshHelperFooter()
    }
    /**
     * The filter screen and the date filter both use REQUEST_LOCATION_FILTER, so either result
     * lands in the first branch and replaces the whole filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when {

            requestCode == REQUEST_LOCATION_FILTER
                    && resultCode == Activity.RESULT_OK -> {
                data?.extras?.get("FILTER")
                        .also {
                            this.setFilter((it as FilterDTO))
                        }
            }

            // Only a successful result is tracked, and the footer refresh waits 500 ms on the main
            // thread; the timer lives in dialogDisposables, so onDestroy cancels it.
            requestCode == DRIVER_LICENSE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val finishSignUpEvent = FinishEvent(getString(R.string.driver_license_screen), true)
                    tracker.track(finishSignUpEvent, context)
                    Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(Action {
                                refreshHelperFooter()
                            })
                            .addTo(dialogDisposables)
                }
            }

            // Refreshes the footer whatever result code came back from the status screen.
            requestCode == REQUEST_USER_STATUS -> {
                refreshHelperFooter()
            }
            // Request code 0 is the one the location-settings resolution is launched with, so
            // returning from that system dialog re-runs the settings check whatever the result
            // code was; if location is still off, the default location is used.
            requestCode == 0 ->
                requestLocationSettings(afterResolution = true)
        }
    }

    /**
     * Runs once per lazy instance; the new composite replaces mapDisposables so onDestroyView
     * disposes this fragment's bindings.
     */
    private fun createMapFragment(): MatchMapFragment {
        with(MatchMapFragment.newInstance()) {
            mapDisposables = CompositeDisposable()
            bindCommonFragment(this, mapDisposables)
            return this
        }
    }

    private fun createListFragment(): MatchListFragment {
        with(MatchListFragment.newInstance()) {
            listDisposables = CompositeDisposable()
            bindCommonFragment(this, listDisposables)
            return this
        }
    }

    /**
     * Example: after onDestroyView both composites are disposed. Reading an existing list fragment
     * leaves listDisposables disposed, so the inner check rebinds it. Reading a map fragment never
     * created before runs createMapFragment, which installs a live composite, so the inner check
     * skips a second bind. On the first onViewCreated the initial composites are live, so nothing
     * happens.
     */
    private fun rebindChildFragments() {
        // Touching a lazy fragment that does not exist yet creates and binds it with a fresh composite.
        if (listDisposables.isDisposed) {
            val list = listfragment
            if (listDisposables.isDisposed) {
                listDisposables = CompositeDisposable()
                bindCommonFragment(list, listDisposables)
            }
        }
        if (mapDisposables.isDisposed) {
            val map = mapFragment
            if (mapDisposables.isDisposed) {
                mapDisposables = CompositeDisposable()
                bindCommonFragment(map, mapDisposables)
            }
        }
    }

    /**
     * Tab 0 toggles or opens the map, tab 1 opens the filter screen from the fragment that was
     * clicked, and other tab values are ignored. The subscriptions have no error handlers.
     */
    private fun bindCommonFragment(d: CommonMatchFragment, disposables: CompositeDisposable) {
        d.onMapTabBarClicked()
                .subscribe {
                    when (it) {
                        0 -> onFirstTabClicked()
                        1 -> openFilterScreen(d)
                    }
                }
                .addTo(disposables)

        d.onAddFavorite()
                .subscribe {
                    favoriteAddSubject.onNext(it)
                }
                .addTo(disposables)

        d.onRemoveFavorite()
                .subscribe {
                    favoriteRemoveSubject.onNext(it)
                }
                .addTo(disposables)

        // Sends the pair straight back to the same child fragment that reported it.
        d.onFavoriteStateChange()
                .subscribe {
                    d.updateFavoriteAt(it.first, it.second)
                }
                .addTo(disposables)
    }

    /**
     * While the map fragment is visible here, the tab is treated as its back press; otherwise the
     * map opens in its own activity.
     */
    fun onFirstTabClicked() {
        if (mapFragment.isVisible) mapFragment.handleBackPress()
        else openMapActivity()
    }

    fun openMapActivity() {
        startActivity(MatchMapActivity.createIntent(context, mapFragment))
    }

    /**
     * Started from the given fragment, so the result returns to that fragment. Price bounds are
     * fixed at 0 and 700. Package bounds: "1500;4000" gives 1500 and 4000, "2000" gives 2000 and
     * 3000, "" gives 1000 and 3000 because both the number parse and the second index fail.
     */
    fun openFilterScreen(fragment: Fragment) {
        fragment.context?.apply {
            fragment.startActivityForResult(MatchFilterActivity
                    .createIntent(
                            this,
                            resolveFilter(),
                            0,
                            700,
                            kotlin.runCatching { filterPackageMinMax.split(";")[0].toInt() }.getOrDefault(1000),
                            kotlin.runCatching { filterPackageMinMax.split(";")[1].toInt() }.getOrDefault(3000)
                    ), REQUEST_LOCATION_FILTER)
        }
    }

    /**
     * Asks only when neither fine nor coarse location is granted; either one is enough to go on to
     * the settings check, which also runs directly when there is no context.
     */
    private fun ensureLocationPermission() {
        context?.apply {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), ACCESS_LOCATION_PERMISSIONS)
            } else requestLocationSettings()
        } ?: requestLocationSettings()
    }

    /**
     * Only the first item is kept, so one filter is sent. If no fix arrives within 10 seconds, the
     * timeout emits the default position, which then follows the same path, tracking included. An
     * error uses the fallback instead.
     */
    private fun startLocationUpdates() {
        allLocationsObservable = locationProvider.getUpdatedLocation(locationRequest)
                .map(Function {
                    LatLngDist(it.latitude, it.longitude, searchDistance)
                })
                .timeout(10L, TimeUnit.SECONDS, Observable.just(LatLngDist(defaultLatitude, defaultLongitude, searchDistance)))
                .firstElement()
                .toObservable()

        allLocationsDisposable = allLocationsObservable!!
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    viewStateSubject.onNext(MatchViewState.LocationFoundState(it.latitude, it.longitude))
                    // Unlike defaultFilter, this leaves the maximum price null and lists every car
                    // type and both transmissions.
                    val filterDTO = FilterDTO(
                            it.latitude,
                            it.longitude,
                            searchDistance,
                            null,
                            listOf("SEDAN", "HATCH", "SUV", "TRANSPORTATION"),
                            null,
                            null,
                            listOf("AUTOMATIC", "MANUAL"),
                            false,
                            null,
                            null
                    )
                    setFilter(filterDTO)

                    trackLocation(it)
                }, Consumer {
                    Log.d("allLocationsObservable", "onError()")
                    fallbackToDefaultLocation()
                })
    }

    /**
     * Sends a User carrying only the stored user id along with the position.
     */
    private fun trackLocation(latLngDist: LatLngDist) {
        val user = User()
        user.userId = userPreferences.userId
        trackerPeople.trackUserPosition(user, LatLng(latLngDist.latitude, latLngDist.longitude), context)
    }

    /**
     * Uses the same request code as the filter screen, so a chosen date range returns through the
     * filter branch of onActivityResult.
     */
    private fun createDateFilterClickListener(): View.OnClickListener {
        return View.OnClickListener {
            startActivityForResult(DateFilterActivity.createIntent(context, resolveFilter()), REQUEST_LOCATION_FILTER)
        }
    }

    /**
     * Unlike the location-based filters, this one sets a maximum price of 30000.
     */
    private fun defaultFilter(): FilterDTO {
        return FilterDTO(
                defaultLatitude,
                defaultLongitude,
                searchDistance,
                30000.0,
                listOf("SEDAN", "HATCH", "SUV", "TRANSPORTATION"),
                null,
                null,
                listOf("AUTOMATIC", "MANUAL"),
                false,
                null,
                null
        )
    }

    private fun resolveFilter(): FilterDTO {
        return filter ?: defaultFilter()
    }

    /**
     * Centres the views on the default coordinates and searches with every optional criterion left
     * null and the booking package flag false.
     */
    private fun fallbackToDefaultLocation() {
        viewStateSubject.onNext(MatchViewState.LocationFoundState(defaultLatitude, defaultLongitude))

        FilterDTO(
                defaultLatitude,
                defaultLongitude,
                searchDistance,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null
        ).also {
            setFilter(it)
        }
    }

    /**
     * The positive button opens this app's system details page in a separate task, kept out of
     * history and recents; the negative one only closes the dialog.
     */
    private fun showPermissionSettingsDialog(permissionName: String, permissionDesc: String) {
        showAlertDialog(true, permissionName, permissionDesc, "Abrir configurações", "Agora não", DialogInterface.OnClickListener { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + activity?.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            activity?.startActivity(intent)
        }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Rebuilds the provider and request on every call: high accuracy, one second intervals and at
     * most five updates. A passing settings check starts the single location fix. A throwable that
     * is not an ApiException has no status code and falls through to the default location.
     */
    private fun requestLocationSettings(afterResolution: Boolean = false) {
        locationProvider = ReactiveLocationProvider(context)
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000)
                .setFastestInterval(1000)
                .setNumUpdates(5)
        allLocationsDisposable = locationProvider
                .checkLocationSettings(LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .setAlwaysShow(true)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<LocationSettingsResponse> { lastLocationResult ->
                            startLocationUpdates()
                        },
                        Consumer<Throwable> {
                            Log.e("MainActivity", "Error opening settings activity.", it)
                            when ((it as? ApiException)?.statusCode) {
                                // RESOLUTION_REQUIRED starts its intent with request code 0, which
                                // onActivityResult routes back into requestLocationSettings; right
                                // after that, or when the intent can't be started, and on other
                                // errors, the default location is used.
                                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                                    if (afterResolution) fallbackToDefaultLocation()
                                    else kotlin.runCatching {
                                        (it as? ResolvableApiException)?.resolution?.intentSender?.also { intentSender ->
                                            startIntentSenderForResult(intentSender, 0, null, 0, 0, 0, null)
                                        }
                                    }.onFailure { fallbackToDefaultLocation() }
                                }
                                else -> fallbackToDefaultLocation()
                            }
                        }
                )
    }

    /**
     * Clearing the date range re-sends the current filter with both dates null and every other
     * criterion kept.
     */
    private fun setupActionBar() {
        actionBarOwner?.setDateFilterVisible(true)
        actionBarOwner?.dateFilter?.apply {
            setOnClickListener(createDateFilterClickListener())
            onClearClick = {
                setFilter(resolveFilter()
                        .copy(
                                startDate = null,
                                endDate = null
                        ))
            }
        }
    }

    private fun refreshHelperFooter() {
        // Worked case: with the remote flag on, partnerRequestCount 0, and a status not equal
        // to UserStatus.REJECTED's string form, the footer and end button show and the start
        // button hides. If the status equals that string, the footer and start button show either
        // way.
        val shouldShowCarRegisterButton = shouldShowCarRegistrationButton || registerPreferences.isRegisterCompleted()
        // A plain 1 or 0 flag, not a View visibility constant: 1 means the remote flag or
        // completed registration allows the end button and the user has no partner requests.
        val visibility = if (shouldShowCarRegisterButton && userPreferences.partnerRequestCount <= 0) 1 else 0
        val visibility2 = UserStatus.REJECTED.toString() == userPreferences.status
        // Needs a view, so this only runs between onViewCreated and onDestroyView.
        val container = view!!.findViewById<RelativeLayout>(R.id.helperFooter)
        container.visibility = if (visibility == 0 && !visibility2) View.GONE else View.VISIBLE
        val button = view!!.findViewById<Button>(R.id.helperStartBtn)
        button.visibility = if (visibility2) View.VISIBLE else View.GONE
        val button1 = view!!.findViewById<Button>(R.id.helperEndBtn)
        button1.visibility = if (visibility == 0) View.GONE else View.VISIBLE
        RxView.clicks(button)
                .subscribe {
                    startActivityForResult(
                            Intent(context, UserStatusActivity::class.java),
                            REQUEST_USER_STATUS
                    )
                }
        // The choice is made at click time: with partner requests the menu screen opens, otherwise
        // car registration starts.
        RxView.clicks(button1)
                .subscribe {
                    context?.apply {
                        startActivityForResult(
                                if (userPreferences.partnerRequestCount > 0)
                                    MenuActivity.createIntent(this, 1) else CarRegisterActivity.newIntent(this, null, true),
                                REQUEST_OPEN_CAR_REGISTRATION_FROM_HEADER_BUTTON
                        )
                    }
                }
    }

    /**
     * The one-second timer sits in dialogDisposables, so destroying the fragment within that
     * second cancels the dialog.
     */
    private fun scheduleRateDialog() {
        Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {

                    val emailConfirmed: Boolean = userPreferences.isRateDialogPending
                    val userStep: Int = userPreferences.lastRateVersion
                    // The dialog shows only one second after the action-bar action, only when the
                    // rate dialog is pending and lastRateVersion is below 165, and only if the host
                    // is an AppCompatActivity.
                    if (emailConfirmed && userStep < 165) {
                        val rateDialog = CustomRateDialog.createInstance()
                        rateDialog.dismissSubject
                                .subscribe {
                                    // Dismissing writes lastRateVersion 165 and turns the rate dialog flag off.
                                    userPreferences.isRateDialogPending = false
                                    userPreferences.lastRateVersion = 165
                                }
                                .addTo(dialogDisposables)
                        // Stored even when the host is not an AppCompatActivity and nothing is
                        // shown.
                        this.rateDialog = rateDialog
                        (activity)?.takeIf {
                            (it is AppCompatActivity)
                        }?.apply {
                            (this as AppCompatActivity).showDialogAllowingStateLoss(rateDialog, "customRateDialog")
                        }
                    }
                }
                .addTo(dialogDisposables)
    }

    /**
     * Returns null only when the activity is finishing. A null or empty title is not set, and a
     * null button text leaves that button out.
     */
    private fun showAlertDialog(
            cancelable: Boolean,
            title: String?,
            message: String?,
            positiveTextButton: String?,
            negativeTextButton: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?): AlertDialog? {

        if (activity != null && activity!!.isFinishing) return null
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        if (title != null && title != "") builder.setTitle(title)
        builder.setMessage(message).setCancelable(cancelable)
        if (negativeTextButton != null) builder.setNegativeButton(negativeTextButton, negativeListener)
        if (positiveTextButton != null) builder.setPositiveButton(positiveTextButton, positiveListener)
        val alert = builder.create()
        alert.show()
        return alert
    }

    /**
     * Reading either lazy fragment here creates it if it does not exist yet.
     */
    private fun showFavoriteMessage(message: String) {
        if (mapFragment.isVisible)
            mapFragment.showSnackBar(message)
        else
            listfragment.showSnackBar(message)
    }

    /**
     * The request codes are distinct from one another and from 0, which the location-settings
     * resolution uses.
     */
    companion object {

        private const val REQUEST_LOCATION_FILTER = 334

        private const val REQUEST_OPEN_CAR_REGISTRATION_FROM_HEADER_BUTTON = 421

        private const val REQUEST_USER_STATUS = 261

        private const val DRIVER_LICENSE_REQUEST_CODE = 257

        private const val ACCESS_LOCATION_PERMISSIONS = 333

        fun newInstance(): MatchHolderFragment {
            return MatchHolderFragment()
        }
    }

}
