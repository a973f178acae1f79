/*
 * Shows a partner's incoming booking requests with an engagement banner above them. bindBookings
 * stores the total and the answered share from BookingsDTO, saves the count to preferences and
 * switches tracking on or off. onContentShown then draws the banner from those stored fields, so
 * it shows current numbers only if bindBookings ran first. Tapping a card stores its booking id in
 * pendingBookingId, and tryOpenTimeline opens the timeline for it and clears it. An OK activity
 * result calls tryOpenTimeline again for an id still waiting. The host must implement MenuListener
 * and is told after the new-request counter is reset.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.BookingsDTO
import br.com.brivomex.android.myBookingRequests.adapter.MyRequestsAdapter
import br.com.brivomex.android.myBookingRequests.di.DaggerMyBookingRequestsComponent
import br.com.brivomex.android.myBookingRequests.di.MyBookingRequestsModule
import br.com.brivomex.android.myBookingRequests.factory.PartnerCardsFactory
import br.com.brivomex.android.myBookingRequests.presenter.MyBookingRequestsPresenter
import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter
import br.com.brivomex.android.timeline.TimelineActivity
import br.com.brivomex.android.trackers.tools.TrackerPeople
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.getDrawable
import java.util.HashMap
import javax.inject.Inject

class MyRequestsPartnerFragment : MyRequestsFragment() {
    
    /**
     * Filled by injectPartnerFragment in injectDependencies before createPresenter returns it.
     */
    @Inject
    lateinit var myPresenter: MyPartnerRequestsPresenter
    @Inject
    lateinit var trackerPeople: TrackerPeople

    /**
     * Written by bindBookings and read by updateEngagementBanner. The default 0 keeps the banner
     * hidden.
     */
    private var totalBookings: Int = 0
    /**
     * Treated as a fraction: it is scaled by 100 for display and compared with 0.9 and 0.5.
     */
    private var answeredPercentage: Double = 0.0
    private var menuListener: MenuListener? = null
    /**
     * Booking id waiting to be opened. tryOpenTimeline resets it to null once the timeline starts.
     */
    private var pendingBookingId: String? = null
    private var viewCache: HashMap<Int, View?>? = null

    override fun initViews() {
        actionBarOwner.setTitleRes(R.string.requests)
        actionBarOwner.setTitleBackgroundRes(-1)
        actionBarOwner.setTitleColorRes(R.color.SlateGray)
    }

    /**
     * With as?, a missing activity or another application type passes a null component to the
     * builder instead of failing at the cast.
     */
    override fun injectDependencies() {
        (DaggerMyBookingRequestsComponent.builder()
            .brivomexApplicationComponent((activity?.application as? BrivomexApplication)?.component)
            .myBookingRequestsModule(MyBookingRequestsModule()).build())
            .injectPartnerFragment(this)
    }

    override fun createPresenter(): MyBookingRequestsPresenter = myPresenter

    override fun setupAdapter() {
        pullToRefreshLayout.setColorSchemeColors(getColor(context, R.color.SlateGray))
    }

    override fun bindBookings(data: BookingsDTO) {
        data.totalAnswered
        answeredPercentage = data.answeredPercentage
        totalBookings = data.totalBookings
        userPreferences.partnerRequestCount = data.totalBookings
        // Tracking is on only with at least one booking; a count of 0 turns it off.
        trackerPeople.setTrackingEnabled(data.totalBookings > 0, context)
    }

    /**
     * Example: totalBookings 12 and answeredPercentage 0.756 give "12" and "75" in the text (toInt
     * truncates 75.6) and the orange lamp. With 0 bookings the banner is set to GONE.
     */
    private fun updateEngagementBanner() {
        if (totalBookings > 0) {
            (getCachedView(R.id.my_requests_linear_layout_banner) as LinearLayout).visibility = View.VISIBLE
            (getCachedView(R.id.my_requests_text_view_engagement) as TextView)
                .text = String.format(
                    getString(R.string.you_received_requests_and_answered_requests),
                    totalBookings.toString(),
                    (answeredPercentage * 100).toInt().toString()
                )
                // Lamp colour follows the share of answered requests
                when {
                    // Bounds are inclusive: exactly 0.9 is green, exactly 0.5 is orange, and
                    // anything below 0.5 is red.
                    answeredPercentage >= 0.9 -> (getCachedView(R.id.my_requests_image_view_lamp) as ImageView).setImageDrawable(
                        getDrawable(context, R.drawable.green_lamp))
                    answeredPercentage < 0.9 && answeredPercentage >= 0.5 -> (getCachedView(R.id.my_requests_image_view_lamp) as ImageView).setImageDrawable(
                        getDrawable(context, R.drawable.orange_lamp)
                    )
                    else -> (getCachedView(R.id.my_requests_image_view_lamp) as ImageView).setImageDrawable(
                        getDrawable(context, R.drawable.red_lamp)
                    )
                }
        } else {
            (getCachedView(R.id.my_requests_linear_layout_banner) as LinearLayout).visibility = View.GONE
        }
    }

    override fun showBookings(bookingList: List<Booking>) {
        // With no context the old list stays in place.
        context?.let { c ->

            val partnerCards = PartnerCardsFactory.createPartnerCards(bookingList, c)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A tap only records the id and then tries to open it, so the same path serves the
            // retry in onActivityResult.
            val adapter = MyRequestsAdapter(partnerCards) { bookingCard ->
                pendingBookingId = bookingCard.booking.bookingId
                tryOpenTimeline()
            }

            requestsList.adapter = adapter
            requestsList.layoutManager = layoutManager
        }
    }

    /**
     * Opens the timeline with the flag true only for a non-null, non-empty id, then clears the id
     * so a later call does not open it twice. An empty id is neither opened nor cleared.
     */
    private fun tryOpenTimeline() {
        pendingBookingId.let {
            if (!it.isNullOrEmpty()) {
                startActivity(
                    TimelineActivity.createIntent(context, it, true)
                )
                pendingBookingId = null
            }
        }
    }

    override fun showEmptyState() {
        if (pullToRefreshLayout.isRefreshing) {
            pullToRefreshLayout.isRefreshing = false
        }
        contentView.visibility = View.GONE
        noConnectionView.visibility = View.GONE

        // The empty view is inflated from its stub on first use only
        if (emptyView == null) {
            // Same one-time stub inflation as the customer screen, but with the partner stub.
            emptyView = view!!.findViewById<ViewStub>(R.id.partner_empty_view_stub)?.inflate()
        } else {
            emptyView?.visibility = View.VISIBLE
        }

        actionBarOwner.setToolbarVisible(true)
    }

    override fun onContentShown() {
        // The banner is redrawn each time content is shown, from the values bindBookings last
        // stored.
        updateEngagementBanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MenuListener, or this cast throws ClassCastException.
        menuListener = context as MenuListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        userPreferences.newBookingRequestCount = 0
        // newBookingRequestCount is set before the host is told the menu is ready.
        menuListener?.onMenuReady()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or results leave pendingBookingId as it is, so it can be opened
        // later.
        if (requestCode == 826) {
            if (resultCode == Activity.RESULT_OK) {
                tryOpenTimeline()
            }
        }
    }

    interface MenuListener {
        fun onMenuReady()
    }

    override fun onResume() {
        super.onResume()
        actionBarOwner.setCheckedMenuItem(2131362815)
    }

    /**
     * Same lookup cache as the customer screen: a found view is reused, while a null result is
     * stored and looked up again next time.
     */
    private fun getCachedView(id: Int): View? {
        var result = viewCache?.get(id)
        if (result == null && view != null) {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            result = view!!.findViewById(id)
            viewCache!![id] = result
        }

        return result
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Cleared so banner views from a destroyed view are never reused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun newInstance() = MyRequestsPartnerFragment()
    }
}
