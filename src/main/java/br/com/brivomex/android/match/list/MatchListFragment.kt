/*
 * Drives the car-match list screen by switching its layout between loading, empty, error,
 * no-connection and results states, toggling the visibility of the recycler, error, empty-state
 * and no-connection views. The overridden show* callbacks from CommonMatchFragment deliver each
 * state, and every one of them except showLoading and showLocationFound turns off the
 * swipe-refresh spinner. Swipe refresh and the retry taps on the error and no-connection views all
 * call holderInterface?.reset(). The filter menu item opens PlaceActivity for a result, and
 * onActivityResult turns the returned coordinates and name into a new FilterDTO and query on
 * holderInterface.
 */
package br.com.brivomex.android.match.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.view.ErrorView
import br.com.brivomex.android.customViews.view.NoConnectionView
import br.com.brivomex.android.match.CommonMatchFragment
import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.match.holder.FavoriteOperationException
import br.com.brivomex.android.match.holder.RemoteConfigException
import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.SmartCard
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.place.PlaceActivity
import br.com.brivomex.android.trackers.Service
import br.com.brivomex.android.trackers.events.error.BackendErrorType
import br.com.brivomex.android.trackers.events.error.ErrorEvent
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.startActivityForResultWithAnimation
import com.cooltechworks.views.shimmer.ShimmerAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.maps.model.LatLng
import java.util.Date

class MatchListFragment : CommonMatchFragment() {
  companion object {
    fun newInstance(): MatchListFragment {
      return MatchListFragment()
    }
  }

  /**
   * Time in milliseconds of the last accepted filter tap. Because it starts at 0, the first tap
   * always passes the 500 ms check.
   */
  private var lastClickTime: Long = 0
  /**
   * Request code used to start PlaceActivity. onActivityResult handles only this code and hands
   * every other code to super.
   */
  private val GOOGLE_PLACES_REQUEST = 987

  override fun setupViews() {
    // Tapping the city label emits 0 on positionSubject, and tapping the radius label emits 1.
    requireView().findViewById<TextView>(R.id.cidade_textview).setOnClickListener {
      positionSubject.onNext(0)
    }
    requireView().findViewById<TextView>(R.id.raio_textview).setOnClickListener {
      positionSubject.onNext(1)
    }
  }

  private fun openPlacePicker() {
    try {
      val intent = Intent(context, PlaceActivity::class.java)
      startActivityForResultWithAnimation(intent, GOOGLE_PLACES_REQUEST, arrayOf())
    } catch (e: GooglePlayServicesRepairableException) {
      // The error dialog is shown only while the fragment is attached to an activity.
      // getErrorDialog can return null, so show() is called through a safe call.
      activity?.let { activity ->
        GoogleApiAvailability.getInstance().getErrorDialog(activity, e.connectionStatusCode, 765, null)?.show()
      }
    } catch (e: GooglePlayServicesNotAvailableException) {
      // When Play services are not available at all, the readable error string is both logged and
      // shown as a short toast.
      val message = "Google Play Services is not available: " +
          GoogleApiAvailability.getInstance().getErrorString(e.errorCode)
      Log.e("GooglePlayServicea", message)
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
  }

  private fun setupSwipeRefresh(){
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(
      getColor(
        context, R.color.colorAccent
      )
    )
    // A pull to refresh only calls reset(). The spinner keeps spinning until one of the show*
    // methods turns it off.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
      holderInterface?.reset()
    }
  }

  override fun showEmptyState() {
    if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
    // Hides the list and the no-connection view but does not change the visibility of errorView.
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).visibility = View.GONE
    requireView().findViewById<NoConnectionView>(R.id.noConnectionView).visibility = View.GONE
    requireView().findViewById<EmptyStateView>(R.id.emptyState).visibility = View.VISIBLE
  }

  override fun showError(throwable: Throwable) {
    // These two exception types are ignored completely. The screen keeps its current state and no
    // ErrorEvent is tracked for them.
    if (throwable is RemoteConfigException || throwable is FavoriteOperationException) return
    if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
    // Removes the shimmer placeholder adapter before the list is hidden.
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).hideShimmerAdapter()
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).visibility = View.GONE
    requireView().findViewById<NoConnectionView>(R.id.noConnectionView).visibility = View.GONE
    requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.VISIBLE
    requireView().findViewById<ErrorView>(R.id.errorView).setClickBehavior(View.OnClickListener {
      holderInterface?.reset()
    })
    requireView().findViewById<EmptyStateView>(R.id.emptyState).visibility = View.GONE
    // Every error that gets past the filter above is tracked as a backend error of the CAR_MATCH
    // service on the car-match screen.
    val event = ErrorEvent(
      getString(R.string.car_match_screen),
      BackendErrorType(Service.CAR_MATCH)
    )
    tracker.track(event, activity)
  }

  override fun showLoading() {
    requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
    requireView().findViewById<EmptyStateView>(R.id.emptyState).visibility = View.GONE
    requireView().findViewById<NoConnectionView>(R.id.noConnectionView).visibility = View.GONE
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).visibility = View.VISIBLE
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).showShimmerAdapter()
    // Sets the spinner on, so a later show* call is expected to clear it.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
  }

  /**
   * Leaves the visibility of emptyState unchanged.
   */
  override fun showNoConnection() {
    if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
    requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).visibility = View.GONE
    requireView().findViewById<NoConnectionView>(R.id.noConnectionView).visibility = View.VISIBLE
    requireView().findViewById<NoConnectionView>(R.id.noConnectionView)
      .setClickBehavior(View.OnClickListener {
        holderInterface?.reset()
      })
  }

  /**
   * Location updates do not change anything on this screen.
   */
  override fun showLocationFound(latitude: Double, longitude: Double) {
  }

  override fun showCarMatches(
    carMatches: List<CarMatch>,
    smartCard: SmartCard?
  ) {
    if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
    // The pending banner is shown only when both conditions hold. For example, a user whose status
    // is WAITING_FOR_APPROVAL but whose pending message is disabled gets GONE.
    val waitingForApproval =
      userPreferences.getUserStatus() == UserStatus.WAITING_FOR_APPROVAL.toString() && userPreferences.isPendingMessageEnabled()
    requireView().findViewById<TextView>(R.id.pendingUserTextView).visibility =
      if (waitingForApproval) View.VISIBLE else View.GONE

    requireView().findViewById<NoConnectionView>(R.id.noConnectionView).visibility = View.GONE
    requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).visibility = View.VISIBLE
    // The lambda attaches carAdapter with a vertical LinearLayoutManager. It looks up the view
    // through view?. so it does nothing if the view no longer exists.
    super.bindCarMatches(carMatches, smartCard, {
      view?.findViewById<ShimmerRecyclerView>(R.id.car_match_rv)?.apply {
        adapter = this@MatchListFragment.carAdapter
        layoutManager = LinearLayoutManager(
          context, LinearLayoutManager.VERTICAL, false
        )
      }
    })
    requireView().findViewById<ShimmerRecyclerView>(R.id.car_match_rv).let {
      // The shimmer is hidden only if the adapter is still a ShimmerAdapter, meaning the bind
      // above did not replace it.
      if (it.adapter is ShimmerAdapter) it.hideShimmerAdapter()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == GOOGLE_PLACES_REQUEST) {
      when (resultCode) {
        Activity.RESULT_OK -> {
          // A missing extra gives null, and then the matching step below is skipped.
          val latLng = data?.getParcelableExtra<LatLng>("PLACE_LAT_LON")
          val name = data?.getStringExtra("PLACE_NAME")
          latLng?.let { latLng ->
            holderInterface?.let {
              // The new filter copies every field of the current filter except the coordinates.
              // With no current filter, distance falls back to getDistance() and every other field
              // is null. For example, picking (-23.5, -46.6) with no filter gives FilterDTO(-23.5,
              // -46.6, getDistance(), null, …).
              var filter = it.getFilter()
              filter = FilterDTO(
                latLng.latitude,
                latLng.longitude,
                if (filter != null) filter.distance else it.getDistance(),
                filter?.maxPrice,
                filter?.carTypes,
                filter?.minSeats,
                filter?.maxSeats,
                filter?.transmissions,
                filter?.bookingPackage,
                filter?.startDate,
                filter?.endDate
              )
              it.setFilter(filter)
            }
          }
          // The query is set independently of the coordinates, so a name that arrives without a
          // LatLng still updates the query.
          name?.let {
            holderInterface?.setQuery(it)
          }
        }
        // Result code 2 shows the place-not-found toast. Any other code, such as RESULT_CANCELED,
        // does nothing.
        2 -> {
          Toast.makeText(context, getString(R.string.place_not_found), Toast.LENGTH_SHORT).show()
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The visit is tracked in onCreate rather than onCreateView, so recreating only the view does
    // not count it again.
    val event = VisitEvent(getString(R.string.car_list_ad_screen))
    tracker.track(event, activity)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.car_map_menu, menu)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_car_match, container, false)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_filter) {
      // A tap within 500 ms of the last accepted tap is consumed but ignored. For example, with
      // the last tap at 10_000, a tap at 10_300 gives 300 < 500 and is dropped, while a tap at
      // 10_600 opens the picker.
      if (Date().time - lastClickTime < 500) return true
      lastClickTime = Date().time
      openPlacePicker()
      return true
    }
    // Returning false lets other handlers process menu items other than the filter.
    return false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this call, onCreateOptionsMenu is not invoked and the filter item never appears.
    setHasOptionsMenu(true)
    // Runs here because setupSwipeRefresh relies on requireView(), which throws before the view
    // exists.
    setupSwipeRefresh()
  }
}
