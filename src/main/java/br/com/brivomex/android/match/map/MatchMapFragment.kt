/*
 * Shows car matches as pins on a Google map next to a horizontally snapping card list, and keeps
 * the selected pin and the visible card in step. The lifecycle overrides forward to the MapView.
 * onMapReady stores the map, installs listeners and subscribes the inherited view-state observer,
 * which then drives the show* state methods. showCarMatches rebuilds markers keyed by list
 * position in markerMap, and each marker's title holds that position as text. Marker clicks scroll
 * the list, and list snaps select the matching marker. Moving the camera away from the search
 * point reveals a search-this-area control, which sends the current centre and a radius to
 * holderInterface.setLocation.
 */
package br.com.brivomex.android.match.map

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.dialog.CustomTooltipDialog
import br.com.brivomex.android.match.CommonMatchFragment
import br.com.brivomex.android.match.SlowFlingRecylerView
import br.com.brivomex.android.match.holder.FavoriteOperationException
import br.com.brivomex.android.match.holder.RemoteConfigException
import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.SmartCard
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import com.cooltechworks.views.shimmer.ShimmerAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.jakewharton.rxbinding2.view.RxView

class MatchMapFragment : CommonMatchFragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener{


    /**
     * Read once in onCreate. It serves both as the zoom for camera moves and as the exact zoom
     * onCameraIdle expects before it treats the view as still at the search point.
     */
    private var defaultZoom: Int = 0
    /**
     * Last known camera centre. onMapReady animates to it, so a recreated map returns to it, and
     * onCameraIdle updates it after every move.
     */
    private var cameraTarget: LatLng? = null
    private var googleMap: GoogleMap? = null
    /**
     * Centre of the current search, taken from the filter in onResume or from showLocationFound.
     * While it is null, onCameraIdle and gotoMyLocation do nothing.
     */
    private var searchLatLng: LatLng? = null
    private var selectedMarker: Marker? = null
    /**
     * Markers keyed by card position, so a snap to position n can find the matching pin.
     * showCarMatches replaces the map, and clearMarkers empties it together with the map's pins.
     */
    private var markerMap: MutableMap<Int, Marker> = mutableMapOf()

    companion object {
        fun newInstance(): MatchMapFragment {
            return MatchMapFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The MapView must receive onCreate with the saved state before getMapAsync. The other
        // lifecycle overrides forward to it in the same way.
        requireView().findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
        requireView().findViewById<MapView>(R.id.map_view).getMapAsync(this)
        // Stays hidden until onCameraIdle sees the camera leave the search point.
        requireView().findViewById<LinearLayout>(R.id.map_search_this_area).visibility = View.GONE

        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toInt truncates the remote value, so for example 14.7 becomes zoom 14.
        defaultZoom = firebaseRemoteConfig.getDouble("android_default_map_zoom").toInt()
        tracker.track(VisitEvent("Mapa"), context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_map, container, false)
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.map_view)?.onDestroy()
        // Clearing the reference means later callbacks find googleMap null, and every
        // googleMap?.run block is skipped once the view is gone.
        googleMap?.setOnCameraIdleListener(null)
        googleMap = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.map_view)?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<MapView>(R.id.map_view)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.map_view)?.onResume()
        // On every resume, both the search centre and the camera target are reset to the filter's
        // coordinates. A map that becomes ready afterwards animates there.
        holderInterface?.getFilter()?.run {
            searchLatLng = LatLng(latitude, longitude)
            cameraTarget = searchLatLng
        }
    }

    override fun onStart() {
        super.onStart()
        view?.findViewById<MapView>(R.id.map_view)?.onStart()
    }

    override fun onStop() {
        super.onStop()
        view?.findViewById<MapView>(R.id.map_view)?.onStop()
    }

    override fun setupViews() {

        requireView().findViewById<ImageView>(R.id.map_goto_my_location).setOnClickListener {
            gotoMyLocation()
        }
        requireView().findViewById<View>(R.id.map_view_pager_empty).setOnClickListener {
            searchInArea()
        }
        requireView().findViewById<View>(R.id.map_view_pager_error)?.setOnClickListener {
            holderInterface?.reset()
        }
        requireView().findViewById<View>(R.id.map_view_pager_no_connection).setOnClickListener {
            holderInterface?.reset()
        }
        requireView().findViewById<LinearLayout>(R.id.map_search_this_area).setOnClickListener {
            showFooterAndSearch()
        }
        requireView().findViewById<TextView>(R.id.map_order_random).setOnClickListener {
            // Emits 0 for random order and 1 for ascending order into the inherited
            // positionSubject.
            positionSubject.onNext(0)
        }
        requireView().findViewById<TextView>(R.id.map_order_asc).setOnClickListener {
            positionSubject.onNext(1)
        }
        RxView.clicks(requireView().findViewById<ImageView>(R.id.back_button)).subscribe{ activity?.onBackPressed() }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        if(googleMap == null)
            return

        try {
            // A style that fails to parse, or a load that throws, is only logged. Setup continues
            // with the map's default look.
            val success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_json))

            if (!success) {
                Log.i("onMapready", "Style parsing failed")
            }
        } catch (e: Exception) {
            Log.e("onMapReady", "styleError", e)
        }

        this.googleMap = googleMap

        googleMap.setOnCameraIdleListener(this)

        googleMap.setOnMarkerClickListener(this)

        // Tapping empty map hides the card footer. onMarkerClick shows it again.
        googleMap.setOnMapClickListener {
            requireView().findViewById<LinearLayout>(R.id.footerLayout).visibility = View.GONE
        }


        googleMap.uiSettings?.let{
            // The built-in button is turned off because map_goto_my_location provides the same
            // action.
            it.isMyLocationButtonEnabled = false
        }

        // A disposed observer is rebuilt by subscribeViewStates before it is attached. As a
        // result, view-state updates only start arriving once the map exists.
        if(observer.isDisposed){
            subscribeViewStates()
        }
        viewStatesBehaviorSubject.subscribe(observer)

        // Without a remembered target, the camera stays where the map first opens.
        cameraTarget?.run {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this, defaultZoom.toFloat()))
        }
    }

    override fun onCameraIdle() {
        searchLatLng?.run {

            googleMap?.run {
                // The view counts as at home when its centre is within 0.005 degrees of
                // searchLatLng on both axes and its zoom equals defaultZoom exactly. For example,
                // with a search at latitude -23.550, a centre at -23.553 passes and -23.556 fails.
                // Any other view shows both controls, resets the search button look and offers the
                // tooltip.
                if(cameraPosition?.target?.latitude!! >= latitude  - 0.005 &&
                                cameraPosition?.target?.latitude!! <= latitude + 0.005 &&
                                cameraPosition?.target?.longitude!! >= longitude - 0.005 &&
                                cameraPosition?.target?.longitude!! <= longitude + 0.005 &&
                                cameraPosition?.zoom == defaultZoom.toFloat()){
                    requireView().findViewById<ImageView>(R.id.map_goto_my_location).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.map_search_this_area).visibility = View.GONE
                }else{
                    requireView().findViewById<ImageView>(R.id.map_goto_my_location).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.map_search_this_area).visibility = View.VISIBLE
                    showSearchReadyState()
                    showSearchTooltip()

                }
                // Runs in both branches, so the remembered target always follows the last idle
                // position.
                cameraTarget = cameraPosition?.target

            }
        }
    }

    override fun showLoading() {
        requireView().findViewById<ViewGroup>(R.id.map_view_pager).visibility = View.VISIBLE
        // The shimmer placeholder stays until showCarMatches hides it.
        requireView().findViewById<SlowFlingRecylerView>(R.id.map_view_pager).showShimmerAdapter()
        requireView().findViewById<View>(R.id.map_view_pager_empty).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_error).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_no_connection).visibility = View.GONE
    }

    override fun showEmptyState() {
        // Removes pins from any earlier search so they don't remain over an empty result.
        clearMarkers()
        requireView().findViewById<ViewGroup>(R.id.map_view_pager).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_empty).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.map_view_pager_error).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_no_connection).visibility = View.GONE

    }

    override fun showError(throwable: Throwable) {

        // RemoteConfigException and FavoriteOperationException leave the screen unchanged. Any
        // other error replaces the list with the error view, whose click calls
        // holderInterface.reset, and restores the search button's ready look.
        when (throwable) {
            is RemoteConfigException,
            is FavoriteOperationException
            -> {}
            else -> {
                requireView().findViewById<ViewGroup>(R.id.map_view_pager).visibility = View.GONE
                requireView().findViewById<View>(R.id.map_view_pager_error).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.map_view_pager_empty).visibility = View.GONE
                requireView().findViewById<View>(R.id.map_view_pager_no_connection).visibility = View.GONE
                showSearchReadyState()
            }
        }
    }

    override fun showLocationFound(latitude: Double, longitude: Double) {
        // The new centre is stored before the camera moves, so the following onCameraIdle compares
        // against it.
        searchLatLng = LatLng(latitude, longitude)

        googleMap?.run {
            animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), defaultZoom.toFloat()))
        }
    }

    override fun showNoConnection() {
        requireView().findViewById<ViewGroup>(R.id.map_view_pager).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_error).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_empty).visibility = View.GONE
        requireView().findViewById<View>(R.id.map_view_pager_no_connection).visibility = View.VISIBLE

    }

    override fun showCarMatches(carMatches: List<CarMatch>, smartCard: SmartCard?) {
        googleMap?.run {
            // Nothing happens before the map is ready or when the list is empty. In those cases
            // the earlier markers and views stay as they were.
            if (carMatches.isNotEmpty()) {
                requireView().findViewById<View>(R.id.map_view_pager_no_connection).visibility = View.GONE
                requireView().findViewById<View>(R.id.map_view_pager_empty).visibility = View.GONE
                requireView().findViewById<View>(R.id.map_view_pager_error).visibility = View.GONE
                clearMarkers()

                // The first match gets the selected pin and the others get available pins, each
                // titled with its index. For example, three matches give titles "0", "1" and "2",
                // with "0" selected.
                markerMap = LinkedHashMap(carMatches.size)
                selectedMarker = addSelectedMarker(LatLng(carMatches[0].latitude, carMatches[0].longitude), 0)
                for (i in 1 until carMatches.size) {
                    addMarker(this, LatLng(carMatches[i].latitude, carMatches[i].longitude), i)
                }

                // setupViewPager is passed to bindCarMatches as a callback. If the pager still has
                // no actual adapter after binding, it is set up directly.
                bindCarMatches(carMatches, smartCard){setupViewPager()}
                if((requireView().findViewById<ShimmerRecyclerView>(R.id.map_view_pager)?.actualAdapter) == null){
                    setupViewPager()
                }

                val viewPager = requireView().findViewById<RecyclerView>(R.id.map_view_pager)

                // Only removes the placeholder if the shimmer adapter from showLoading is still
                // installed.
                if (viewPager?.adapter is ShimmerAdapter) {
                    requireView().findViewById<ShimmerRecyclerView>(R.id.map_view_pager)?.hideShimmerAdapter()
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        requireView().findViewById<LinearLayout>(R.id.footerLayout).visibility = View.VISIBLE

        // Clicking the already selected title only shows the footer. Returning true consumes the
        // click, so the map doesn't run its default marker behaviour.
        return marker?.run {
            if (selectedMarker?.title != marker.title) {
                // With no selected marker, position 0 counts as the current one.
                val currentMarkerTag = Integer.parseInt(selectedMarker?.title ?: "0")
                val nextTag = Integer.parseInt(marker.title)
                // Far away markers jump straight to the card, near ones scroll smoothly
                if (Math.abs(nextTag - currentMarkerTag) >= 6 && Math.abs(currentMarkerTag - nextTag) >= 6) {
                    requireView().findViewById<SlowFlingRecylerView>(R.id.map_view_pager).overScrollMode =
                            View.OVER_SCROLL_NEVER
                    requireView().findViewById<SlowFlingRecylerView>(R.id.map_view_pager).scrollToPosition(nextTag)
                } else {
                    requireView().findViewById<SlowFlingRecylerView>(R.id.map_view_pager).overScrollMode =
                            View.OVER_SCROLL_ALWAYS
                    requireView().findViewById<SlowFlingRecylerView>(R.id.map_view_pager).smoothScrollToPosition(nextTag)
                }
                selectMarker(marker)
            }

            true
        } ?: false
    }

    private fun setupViewPager() {
        view?.findViewById<SlowFlingRecylerView>(R.id.map_view_pager)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = carAdapter
            // Each time the list settles on a card, the marker stored at that position becomes
            // selected.
            val snapHelper = GravitySnapHelper(Gravity.START, true, object : GravitySnapHelper.SnapListener {
                override fun onSnap(position: Int) {
                    markerMap[position]?.run {
                        selectMarker(this)
                    }
                }
            })
            snapHelper.attachToRecyclerView(this)
        }
    }

    private fun clearMarkers() {
        googleMap?.clear()
        markerMap.clear()
    }

    private fun addMarker(googleMap: GoogleMap, latLng: LatLng, position: Int): Marker {
        val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.pin_available_small)
        val marker = MarkerOptions().position(latLng).icon(descriptor).title(position.toString())
        // Registers the new marker under its position so snaps and clicks can find it.
        return googleMap.addMarker(marker).also { markerMap[position] = it }
    }

    private fun addSelectedMarker(latLng: LatLng, position: Int): Marker? {
        val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.pin_selected_blue)

        val marker = MarkerOptions().position(latLng).icon(descriptor).title(position.toString())
        return googleMap?.addMarker(marker)?.also { markerMap[position] = it }
    }

    /**
     * Selection swaps markers instead of changing icons. The previously selected marker is
     * replaced by an available pin at its position, and a new selected pin is added at the clicked
     * marker's spot. The clicked marker is then removed, and both new markers take over the
     * markerMap entries for their positions.
     */
    private fun selectMarker(marker: Marker) {
        googleMap?.run {
            if (selectedMarker != marker) {

                val markerPosition = Integer.parseInt(marker.title)

                selectedMarker?.also {
                    it.remove()
                    markerMap.remove(Integer.parseInt(it.title))
                    addMarker(this, it.position, Integer.parseInt(it.title))
                    selectedMarker = addSelectedMarker(marker.position, markerPosition)
                }

                marker.remove()
                markerMap.remove(markerPosition)

                // Zooms in to defaultZoom only when the camera is farther out. Otherwise it just
                // pans, keeping any closer zoom.
                if (cameraPosition != null &&
                        cameraPosition.zoom < defaultZoom) {
                    animateCamera(CameraUpdateFactory.newLatLngZoom(selectedMarker?.position, defaultZoom.toFloat()))
                } else {
                    animateCamera(CameraUpdateFactory.newLatLng(selectedMarker?.position))
                }
            }
        }
    }

    private fun moveCamera(latitude: Double, longitude: Double, zoom: Float = defaultZoom.toFloat()) {
        googleMap?.run {
            animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
        }
    }

    private fun gotoMyLocation() {
        searchLatLng?.let { location ->
            googleMap?.run {
                // The radius is the distance in metres from the search centre to the northeast
                // corner of the area the map currently shows.
                val distance = SphericalUtil.computeDistanceBetween(location, projection.visibleRegion.latLngBounds.northeast)
                holderInterface?.setLocation(location.latitude, location.longitude, distance)
                moveCamera(location.latitude, location.longitude)
            }
        }
    }

    fun handleBackPress() {
        activity?.onBackPressed()
    }

    /**
     * Triggered from the empty-state view. It clears the pins, zooms out one level around the
     * current centre and requests a search around that centre.
     */
    private fun searchInArea(){
        googleMap?.run {
            clearMarkers()
            moveCamera(cameraPosition!!.target.latitude,
                    cameraPosition!!.target.longitude,
                    cameraPosition!!.zoom - 1)
            val distance = SphericalUtil.computeDistanceBetween(cameraPosition!!.target, projection.visibleRegion.latLngBounds.northeast)
            holderInterface?.setLocation(cameraPosition!!.target.latitude, cameraPosition!!.target.longitude, distance)

        }
    }

    private fun showFooterAndSearch() {
        requireView().findViewById<LinearLayout>(R.id.footerLayout).visibility = View.VISIBLE
        googleMap?.run {
            clearMarkers()

            // The radius is the distance in metres from the camera centre to the visible region's
            // northeast corner, so the search covers roughly what is on screen.
            val distance = SphericalUtil.computeDistanceBetween(cameraPosition!!.target, projection.visibleRegion.latLngBounds.northeast)
            holderInterface?.setLocation(cameraPosition!!.target.latitude, cameraPosition!!.target.longitude, distance)
            // The wait look stays until onCameraIdle or showError restores the ready look.
            showSearchWaitState()
        }
    }

    private fun showSearchWaitState(){
        requireView().findViewById<LinearLayout>(R.id.map_search_this_area).setBackgroundResource(R.drawable.map_search_wait)
        requireView().findViewById<TextView>(R.id.map_search_text).setTextColor(getColor(context, R.color.colorAccent))
        requireView().findViewById<AppCompatImageView>(R.id.map_search_icon).setImageResource(R.drawable.icon_map_blue)
    }

    private fun showSearchReadyState(){
        requireView().findViewById<LinearLayout>(R.id.map_search_this_area).setBackgroundResource(R.drawable.map_search_reload)
        requireView().findViewById<TextView>(R.id.map_search_text).setTextColor(getColor(context, R.color.white))
        requireView().findViewById<AppCompatImageView>(R.id.map_search_icon).setImageResource(R.drawable.ic_map_new)
    }

    private fun showSearchTooltip(){
        // The tooltip is offered only once. The flag is set even when no activity is attached and
        // no dialog appears.
        if(userPreferences.isSearchTooltipShown().not()) {
            (activity as AppCompatActivity?)?.run {
                showDialogAllowingStateLoss(CustomTooltipDialog.newInstance(CustomTooltipDialog.Type.SEARCH_IN_AREA), "tooltip")

            }
            userPreferences.setSearchTooltipShown(true)
        }
    }

}
