/*
 * Shows the customer's own booking requests by filling in the hooks of MyRequestsFragment.
 * injectDependencies lets Dagger fill myPresenter, which createPresenter then hands back. When
 * bookings arrive, showBookings shows a footer and pads the list by the footer's height. The
 * footer's close button hides it, and its action is forwarded to the host activity, which onAttach
 * requires to be a CustomerRootController. Views found by id are kept in viewCache from their
 * first lookup until the view is destroyed.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.BookingsDTO
import br.com.brivomex.android.myBookingRequests.adapter.MyRequestsAdapter
import br.com.brivomex.android.myBookingRequests.di.DaggerMyBookingRequestsComponent
import br.com.brivomex.android.myBookingRequests.di.MyBookingRequestsModule
import br.com.brivomex.android.myBookingRequests.factory.CustomerCardsFactory
import br.com.brivomex.android.myBookingRequests.presenter.MyBookingRequestsPresenter
import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter
import br.com.brivomex.android.timeline.TimelineActivity
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.getDrawable
import java.util.HashMap
import javax.inject.Inject

class MyRequestsCustomerFragment : MyRequestsFragment() {

    /**
     * Filled by injectCustomerFragment. injectDependencies must run before createPresenter reads
     * it, or lateinit throws.
     */
    @Inject
    lateinit var myPresenter: MyCustomerRequestsPresenter

    /**
     * Set in onAttach and nulled in onDetach, so a footer click after detach is dropped by the ?.
     * call.
     */
    private var rootController: CustomerRootController? = null
    /**
     * Maps view id to view. It stays null until getCachedView first needs it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun initViews() {
        actionBarOwner.setTitleRes(R.string.my_requests)
        actionBarOwner.setTitleBackgroundRes(-1)
    }

    /**
     * Needs an attached activity: with none, the non-null cast of the application fails.
     */
    override fun injectDependencies() {
        (DaggerMyBookingRequestsComponent.builder()
            .brivomexApplicationComponent((activity?.application as BrivomexApplication).component)
            .myBookingRequestsModule(MyBookingRequestsModule()).build())
            .injectCustomerFragment(this)
    }

    override fun createPresenter(): MyBookingRequestsPresenter = myPresenter

    override fun setupAdapter() {
        pullToRefreshLayout.setColorSchemeColors(getColor(context, R.color.colorAccent))
    }

    override fun showLoading(pullToRefresh: Boolean) {
        brivomexLoadingView.setBackgroundBg(getDrawable(context, R.drawable.bg_degrade_green))
        super.showLoading(pullToRefresh)
    }

    override fun showBookings(bookings: List<Booking>) {
        footer.visibility = View.VISIBLE
        // Uses the height from the footer's last measure pass. If it has not been measured yet,
        // this is 0 and no space is reserved.
        pullToRefreshLayout.setPadding(0, 0, 0, footer.measuredHeight)
        (getCachedView(R.id.footer_close_image) as ImageView).setOnClickListener {
            // INVISIBLE keeps the footer's slot in the layout, and the padding is dropped so the
            // list uses the full height.
            footer.visibility = View.INVISIBLE
            pullToRefreshLayout.setPadding(0, 0, 0, 0)
        }
        (getCachedView(R.id.footer_action_layout) as LinearLayout).setOnClickListener {
            rootController?.onFooterClicked()
        }

        // With no context the list is left as it was, though the footer above has already been
        // shown.
        context?.let { context ->
            val customerCards = CustomerCardsFactory.createCustomerCards(bookings, context)

            // Each card opens the timeline for its booking id with the flag false; the partner
            // screen passes true.
            requestsList.adapter = MyRequestsAdapter(customerCards) { bookingCard ->
                startActivity(
                    TimelineActivity.createIntent(
                        context,
                        bookingCard.booking.bookingId,
                        false
                    )
                )
            }
            requestsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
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
            // Inflating replaces the stub, so a second findViewById for it would find nothing; the
            // null check on emptyView keeps this to one inflate. view!! throws if the view is
            // gone.
            emptyView = view!!.findViewById<ViewStub>(R.id.customer_empty_view_stub)?.inflate()
        } else {
            emptyView?.visibility = View.VISIBLE
        }

        actionBarOwner.setToolbarVisible(true)
    }

    override fun onContentShown() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        rootController = context as CustomerRootController
    }

    override fun onDetach() {
        rootController = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        actionBarOwner.setCheckedMenuItem(2131362805)
    }

    companion object {
        fun newInstance() = MyRequestsCustomerFragment()
    }

    /**
     * The host activity must implement this, or the cast in onAttach throws ClassCastException.
     */
    interface CustomerRootController {
        fun onFooterClicked()
    }

    override fun bindBookings(data: BookingsDTO) {

    }

    /**
     * Returns the map entry if present, else looks the id up in the current view and stores it. A
     * null lookup is stored as null and retried on the next call. It returns null when there is no
     * view, and callers' casts then throw.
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
     * Cleared so a recreated view never gets references into the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
