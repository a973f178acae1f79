/*
 * Shows a car's unavailable periods and lets the user remove one or open a calendar, acting as the
 * view of an MVI screen whose presenter holds the car and the loaded periods. The car comes from
 * the launching intent. Requests reach the presenter through two streams: getUnavailablePeriods,
 * fed by lifecycleRelay, and removeUnavailablePeriods, fed by the confirmation dialog. Results
 * come back through renderSuccess, which either redraws the list from a fresh load or deletes the
 * removed ids from it.
 */
package br.com.brivomex.android.unavailability

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.unavailabilityCalendar.UnavailabilityCalendarActivity
import br.com.brivomex.android.util.getDrawable

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class UnavailabilityActivity : MviActivity<UnavailabilityViewState, UnavailabilityView, UnavailabilityPresenter>(), UnavailabilityView {

    companion object {
        /**
         * Used both to launch the calendar and to recognise its result in onActivityResult.
         */
        private const val CAR_SELECTOR_REQUEST_CODE = 162
        fun createIntent(context: Context?, car: Car): Intent {
            val intent = Intent(context, UnavailabilityActivity::class.java)
            // Stored under the "CAR" key, which initViews reads back.
            intent.putExtra("CAR", car)
            return intent
        }
    }

    private val removeSubject = PublishSubject.create<UnavailablePeriodAndBooking>()
    private var adapter: UnavailabilityAdapter? = null
    private var dialog: AlertDialog? = null

    override fun initViews() {
        try {
            // A missing extra makes this cast throw. The catch only logs, so presenter.car is not
            // set and getUnavailablePeriods emits nothing.
            val car = intent.extras?.get("CAR") as Car

            // A car without an id closes the screen, since every request below is keyed by carID.
            if (car.carID.isNullOrBlank()) {
                finish()
            } else {
                presenter.car = car
            }
        } catch (ex: Exception) {
            Log.w("UnavailableActivity", "checkCar failed")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before any base-class
        // code in onCreate.
        DaggerUnavailabilityComponent.builder()
                .applicationComponent((application as BrivomexApplication).component)
                .module(UnavailabilityModule())
                .build().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unavailability)
        // configurar tracker visit
        tracker.track(VisitEvent("Indisponibilidade"), this)

        this.setupToolbar(this.getString(R.string.availability), R.color.SlateGray)
        bindCalendarButton()
    }

    private fun bindCalendarButton() {
        RxView.clicks(findViewById<Button>(R.id.calendarButton)).subscribe {
            openCalendar()
        }
    }

    /**
     * Each lifecycleRelay emission becomes a load request for the current car's id. Emissions that
     * arrive before a car is set are dropped, so the empty-string fallback is not reached.
     */
    override fun getUnavailablePeriods(): Observable<String> =
            lifecycleRelay
                    .filter { presenter.car != null }
                    .map { presenter.car?.carID ?: "" }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CAR_SELECTOR_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // After the calendar returns OK, the code waits 600 ms and then emits on
                // lifecycleRelay, which reloads the periods through getUnavailablePeriods. The
                // subscription joins disposables.
                Completable.timer(600, TimeUnit.MILLISECONDS).subscribe {
                    lifecycleRelay.onNext(1)
                }.addTo(disposables)
            }
        }
    }

    override fun renderSuccess(successData: Any?) {
        hideProgress()
        when (successData) {
            is ArrayList<*> -> {

                // The first element decides the case. Strings mean ids were removed, while periods
                // or an empty list mean a fresh load, so an empty list takes the else branch and
                // shows an empty list.
                if (successData.isNotEmpty() && successData[0] !is UnavailablePeriodAndBooking) {
                    if (successData.isNotEmpty() && successData[0] is String) {
                        @Suppress("UNCHECKED_CAST")
                        removeItems(successData.toMutableList() as MutableList<String>)
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    presenter.unavailablePeriods = successData.toMutableList() as MutableList<UnavailablePeriodAndBooking>
                    // The full list, bookings included, stays in the presenter for the calendar.
                    // Only non-BOOKING periods are shown, so only those can be picked for removal.
                    val filtered = presenter.unavailablePeriods?.filter { it.type != "BOOKING" }?.toMutableList()
                            ?: ArrayList()
                    displayContent(filtered)
                }
            }
        }
    }

    /**
     * Creates a new adapter on every call. Tapping the header opens the calendar, and tapping a
     * period asks to confirm its removal. Without a car nothing is listed, but the footer still
     * appears.
     */
    fun displayContent(unavailablePeriods: MutableList<UnavailablePeriodAndBooking>) {
        (findViewById<LinearLayout>(R.id.footerLayout)).visibility = View.VISIBLE
        presenter.car?.let { car ->
            (findViewById<RecyclerView>(R.id.periodsRecyclerView)).run {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
                this@UnavailabilityActivity.adapter = UnavailabilityAdapter(car, unavailablePeriods).apply {
                    headerClicks.subscribe {
                        openCalendar()
                    }

                    periodClicks.subscribe {
                        displayRemoveConfirmationDialog(it)
                    }
                }

                adapter = this@UnavailabilityActivity.adapter

                addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
                    getDrawable(this@UnavailabilityActivity, R.drawable.custom_divider)?.let { d ->
                        setDrawable(InsetDrawable(d, 0, 0, 0, 0))
                    }
                })
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    fun displayRemoveConfirmationDialog(unavailablePeriod: UnavailablePeriodAndBooking) {
        // Closes any dialog still open, so only one confirmation shows at a time.
        dialog?.dismiss()
        // Confirming pushes the period into removeSubject, and cancelling only closes the dialog.
        // Because setCancelable(false) is set, back or an outside tap does not close it.
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.remove_period)
                .setCancelable(false)
                .setMessage(R.string.remove_period_confirmation)
                .setPositiveButton(R.string.remove) { _, _ ->
                    // removerr!
                    removeSubject.onNext(unavailablePeriod)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.create()

        dialog?.show()
    }

    override fun removeUnavailablePeriods(): Observable<Pair<RemoveUnavailablePeriodsRequest, String>> {
        // Each confirmed period becomes a one-id removal request paired with the car id. A missing
        // periodId or car becomes an empty string.
        return removeSubject.map { Pair(RemoveUnavailablePeriodsRequest(listOf(it.periodId ?: "")), presenter.car?.carID ?: "") }
    }

    override fun onDestroy() {
        // The dialog is dismissed so it does not outlive the activity window.
        dialog?.dismiss()
        super.onDestroy()
    }

    fun openCalendar() {
        // Passes the full period list, bookings included, and waits for the result under
        // CAR_SELECTOR_REQUEST_CODE.
        presenter.car?.let { car ->
            startActivityForResult(UnavailabilityCalendarActivity.createIntent(this, car, presenter.unavailablePeriods ?: ArrayList()), CAR_SELECTOR_REQUEST_CODE)
        }
    }

    /**
     * Removes the ids from both the adapter and the presenter's list, so the calendar later gets
     * the same set that is on screen. Ids that are not found are ignored.
     */
    fun removeItems(periodIds: MutableList<String>) {
        adapter?.removeFromList(periodIds)
        periodIds.forEach { itemId ->
            presenter.unavailablePeriods?.run {
                removeAll { itemId == it.periodId }
            }
        }
    }
}
