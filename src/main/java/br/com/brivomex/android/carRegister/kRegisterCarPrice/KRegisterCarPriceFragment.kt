/*
 * Lets the user pick a rental price for the car being registered, using a slider centered on a
 * price suggested by the backend. Once the view exists, the screen width sets the slider range.
 * The suggestion arrives through onSuccess, sets basePrice and re-initializes the slider, and each
 * slider move then recomputes currentPrice and the displayed amounts. The day stepper changes
 * rentDays, which only feeds the estimated total. Pressing next publishes currentPrice through
 * priceSubject, exposed as setSelectedPrice, and a saved-car response then hands the car back to
 * CarRegisterActivity and advances to the pictures step.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviFragment
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.carRegister.root.CarRegisterActivity
import br.com.brivomex.android.email_confirmation.HelpType
import br.com.brivomex.android.email_confirmation.applyHelpType
import br.com.brivomex.android.email_confirmation.applyHelpTypeWithDynamicMessage
import br.com.brivomex.android.model.DefaultCarResponse
import br.com.brivomex.android.model.PriceSuggestionResponse
import br.com.brivomex.android.trackers.Service
import br.com.brivomex.android.trackers.events.action.FinishEvent
import br.com.brivomex.android.trackers.events.action.SkipEvent
import br.com.brivomex.android.trackers.events.error.BackendErrorType
import br.com.brivomex.android.trackers.events.error.ErrorEvent
import br.com.brivomex.android.trackers.events.error.ErrorType
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.trackers.tools.AnalyticsEvent
import br.com.brivomex.android.util.color
import br.com.brivomex.android.util.formatCurrency
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

class KRegisterCarPriceFragment : MviFragment<KRegisterCarPriceViewState,
        KRegisterCarPriceView, KRegisterCarPricePresenter>(), KRegisterCarPriceView {

    companion object {
        @JvmStatic
        fun newInstance(): KRegisterCarPriceFragment {
            return KRegisterCarPriceFragment()
        }
    }

    /**
     * Suggested daily price; it stays zero until showPriceSuggestion runs, so slider moves before
     * then show zero prices.
     */
    private var basePrice = 0.0f
    private var hourPrice = 0.0f
    private var weekPrice = 0.0f
    /**
     * Slider midpoint in pixels, which is both the thumb's start position and the pivot between
     * the two price ranges.
     */
    private var halfWidth = 0.0f
    /**
     * Slider maximum value, 70% of the screen width in pixels; slider values are divided by it to
     * get a 0..1 proportion.
     */
    private var sliderWidth = 0.0f
    /**
     * Price chosen by the user, rounded to a whole number by interpolate; this is the value
     * emitted when next is pressed.
     */
    private var currentPrice = 0.0f
    /**
     * Number of days in the estimate; it starts at 6 and the stepper buttons keep it between 1 and
     * 7.
     */
    private var rentDays = 6
    /**
     * Hot subject, so a subscriber attached later misses earlier next taps.
     */
    private val priceSubject: PublishSubject<Float> = PublishSubject.create()

    /**
     * Routes backend results: a price suggestion fills the slider, and a saved car is stored on
     * the activity before leaving the step; any other type is ignored.
     */
    override fun onSuccess(successData: Any?) {
        when (successData) {
            is PriceSuggestionResponse -> showPriceSuggestion(successData)
            is DefaultCarResponse -> {
                (activity as? CarRegisterActivity)?.setCar(successData.car)
                // finishStep afterwards also stores presenter.car on the activity, after the
                // response car.
                finishStep()
            }
        }
    }

    /**
     * Inflates the layout and records a visit event; event is assigned here before the track call
     * reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_car_register_prices, container, false)
        val scrollbar = view.findViewById<NestedScrollView>(R.id.scrollView)
        scrollbar?.isSmoothScrollingEnabled = true
        event = VisitEvent(getString(R.string.add_rent_title))
        tracker.track(event, activity)
        return view
    }

    /**
     * Order matters: widths must be computed before initSeekbar reads them, and bindButtons needs
     * the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        calculateScreenWidth()
        initSeekbar()
        bindButtons()
    }

    /**
     * Linear map of percent in 0..1 onto min..max, rounded to the nearest whole number; for
     * example, 0.5 between 50 and 100 gives 75.
     */
    private fun interpolate(percent: Float, min: Float, max: Float): Float =
        (percent * (max - min) + min).roundToInt().toFloat()


    private fun calculateScreenWidth() {
        try {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            // Integer arithmetic: on a 1080-pixel screen 30% is 324, leaving a slider width of 756
            // and a midpoint of 378.
            val thirthyPercentInPixels = widthPixels * 30 / 100
            sliderWidth = (widthPixels - thirthyPercentInPixels).toFloat()
            halfWidth = sliderWidth / 2
        } catch (ex: Exception) {
            Log.w("calculateScreenWidth", "ex")
        }
    }

    /**
     * Sets the slider range to 0..sliderWidth with the thumb at the midpoint and routes every
     * value change to updatePrices; it runs on start and again after a suggestion arrives.
     */
    private fun initSeekbar() {
        val seekbar: CrystalSeekbar = view!!.findViewById(R.id.priceSeekbar)
        seekbar.setDataType(2)
        seekbar.setMinValue(0f)
        seekbar.setMinStartValue(halfWidth)
        seekbar.setMaxValue(sliderWidth)
        seekbar.apply()
        view!!.findViewById<CrystalSeekbar>(R.id.priceSeekbar).setOnSeekbarChangeListener(object : OnSeekbarChangeListener {
            override fun valueChanged(number: Number) {
                updatePrices(number)
            }
        })
    }

    // Left half of the slider spans half to full suggested price, right half full to double.
    private fun updatePrices(value: Number) {
        // Slider value as a fraction of its width: 0 at the left end, 1 at the right.
        val proportionFix = value.toFloat() / sliderWidth
        val proportion = value.toFloat() / sliderWidth
        var marginLeft = 0

        // The left half maps 0..0.5 onto half..full basePrice; with width 756, base 100 and value
        // 189, the proportion 0.25 doubles to 0.5, giving a price of 75.
        if (proportionFix < 0.5) {
            currentPrice = interpolate(proportion * 2, basePrice / 2, basePrice)
            interpolate(proportion * 2, hourPrice / 2, hourPrice)
            interpolate(proportion * 2, weekPrice / 2, weekPrice)
            // Shifts the value label left by the thumb's distance from the midpoint so the label
            // follows the thumb.
            marginLeft = (halfWidth - value.toFloat()).toInt()
            view!!.findViewById<TextView>(R.id.seekValue)
                .translationX = -marginLeft.toFloat()
        } else {
            // The right half maps 0.5..1 onto full..double basePrice; value 567 gives (0.75 - 0.5)
            // * 2 = 0.5, so a price of 150.
            currentPrice = interpolate((proportion - 0.5f) * 2, basePrice, basePrice * 2)
            interpolate((proportion - 0.5f) * 2, hourPrice, hourPrice * 2)
            interpolate((proportion - 0.5f) * 2, weekPrice, weekPrice * 2)
            marginLeft = (value.toInt() - halfWidth).toInt()
            view!!.findViewById<TextView>(R.id.seekValue)
                .translationX = marginLeft.toFloat()
        }

        // Color zones by slider position: below 30% is red with the alert shown, between 30% and
        // 60% is green with the alert hidden, and anything else uses the error color with the
        // alert shown.
        if (proportionFix < 0.30) {
            showHelpStatus(
                getString(R.string.help_value_txt_1), R.color.alert_red,
                R.drawable.ic_rose_thumb, 0
            )
        } else if (proportionFix > 0.30 && proportionFix < 0.60) {
            showHelpStatus(
                getString(R.string.help_value_txt_2), R.color.green_accent,
                R.drawable.ic_green_thumb, View.GONE
            )
        } else {
            showHelpStatus(
                getString(R.string.help_value_txt_3), R.color.error_timeline,
                R.drawable.ic_red_thumb, 0
            )
        }

        // Shows 80% of the price, truncated; a price of 75 shows 60.
        view!!.findViewById<TextView>(R.id.receiveAmountTxt).text = getString(
            R.string.partner_amount_to_receive,
            (currentPrice * 0.8).toInt()
        )
        view!!.findViewById<TextView>(R.id.seekValue).text = context?.run { currentPrice.formatCurrency(this) }
        // The estimate is price × days × 0.8 × 4 with no decimals; 75 with 6 days gives 1440.
        view!!.findViewById<TextView>(R.id.totalAmount).text =
            getString(
                R.string.currency_symbol_price,
                String.format(Locale.getDefault(), "%.0f", currentPrice * rentDays * 0.8 * 4)
            )
    }


    /**
     * Sets the initial day text and subscribes the stepper, skip and next buttons.
     */
    private fun bindButtons() {
        // This local rentDays shadows the field, so the field is reached through this.rentDays
        // below.
        val rentDays = view?.findViewById<EditText>(R.id.rentDaysTxt)
        rentDays?.setText(
            getString(R.string.days_to_rent_car, this.rentDays.toString())
        )


        RxView.clicks(view!!.findViewById<ImageView>(R.id.removeDayBtn))
            .subscribe {
                // Stops at 1 day; the singular string is used once the count reaches 1, and the
                // total is recomputed with the current price.
                if (this.rentDays > 1) {
                    this.rentDays -= 1
                    view?.findViewById<EditText>(R.id.rentDaysTxt)?.setText(
                        getString(
                            if (this.rentDays > 1) R.string.days_to_rent_car else R.string.day_to_rent_car,
                            this.rentDays.toString()
                        )
                    )

                    view!!.findViewById<TextView>(R.id.totalAmount).text = getString(
                        R.string.currency_symbol_price,
                        String.format(Locale.getDefault(), "%.0f", currentPrice * this.rentDays * 0.8 * 4)
                    )
                }
            }

        RxView.clicks(view!!.findViewById<ImageView>(R.id.addDayBtn))
            .subscribe {
                // Stops at 7 days; after an increment the count is at least 2, so only the plural
                // string is needed.
                if (this.rentDays < 7) {
                    this.rentDays += 1
                    view?.findViewById<EditText>(R.id.rentDaysTxt)?.setText(
                        getString(
                            R.string.days_to_rent_car,
                            this.rentDays.toString()
                        )
                    )
                    view!!.findViewById<TextView>(R.id.totalAmount).text = getString(
                        R.string.currency_symbol_price,
                        String.format(Locale.getDefault(), "%.0f", currentPrice * this.rentDays * 0.8 * 4)
                    )

                }
            }

        RxView.clicks(view!!.findViewById<Button>(R.id.skipBtn))
            .subscribe {
                // Skipping leaves without emitting a price and tracks a skip instead of a finish.
                finishStep(true)
            }

        RxView.clicks(view!!.findViewById<Button>(R.id.nextBtn))
            .subscribe {
                // Puts the activity into its loading state, then emits currentPrice to subscribers
                // of setSelectedPrice.
                resetActivityTitle()
                priceSubject.onNext(currentPrice)
            }
    }

    /**
     * Applies the backend suggestion: stores it on the presenter, sets the base prices with
     * currentPrice at the midpoint price, highlights the price text and re-runs initSeekbar.
     */
    private fun showPriceSuggestion(priceSuggestionResponse: PriceSuggestionResponse) {
        hideLoading()
        presenter.priceSuggestion = priceSuggestionResponse
        basePrice = priceSuggestionResponse.price
        hourPrice = priceSuggestionResponse.hourPrice
        weekPrice = priceSuggestionResponse.weekPrice
        currentPrice = basePrice

        val price = getString(R.string.currency_symbol_price, String.format(Locale.getDefault(), "%.0f", basePrice))
        val txt = getString(R.string.suggestion_value, price)
        val spannable = SpannableString(txt)
        // Colors the last price.length characters, which covers the price only when the suggestion
        // text ends with it.
        spannable.color(
            getColor(context, R.color.DarkOrange),
            spannable.length - price.length,
            spannable.length
        )
        view?.findViewById<TextView>(R.id.suggestionValueTxt).let { view ->
            view?.text = spannable
        }

        view?.findViewById<TextView>(R.id.seekValue).let { view ->
            view?.text = String.format(
                Locale.getDefault(),
                getString(R.string.currency_symbol_price),
                String.format(Locale.getDefault(), "%.0f", basePrice)
            )
        }

        // Re-initializes the slider so it restarts at the midpoint, matching currentPrice =
        // basePrice.
        initSeekbar()
    }

    private fun showHelp(helType: Int, message: String?) {
        // Clearing disposables cancels a pending hide timer from an earlier call, so that timer
        // cannot hide this new message early.
        disposables.clear()


        if (message.isNullOrEmpty()) {
            view!!.findViewById<FrameLayout>(R.id.helpLayout).applyHelpType(helType)
        } else {
            view!!.findViewById<FrameLayout>(R.id.helpLayout).applyHelpTypeWithDynamicMessage(
                message
            )
        }

        // Hides the help banner two seconds later on the main thread; the view may be gone by
        // then, hence the null-safe lookup.
        Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                (view?.findViewById(R.id.helpLayout) as FrameLayout?)?.visibility = View.GONE
            }.addTo(disposables)
    }

    private fun trackError(errorType: ErrorType) {
        event = ErrorEvent(getString(R.string.signup_car_price_screen), errorType)
        tracker.track(event, activity)
    }

    /**
     * Emits the chosen price once per tap on next.
     */
    override fun setSelectedPrice(): Observable<Float> = priceSubject

    /**
     * A backend failure ends the loading state, records a car-service error event and shows a
     * soft-error help banner, with a default message when none is given.
     */
    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()
        trackError(BackendErrorType(Service.CAR_SERVICE))
        showHelp(HelpType.SOFT_ERROR.ordinal, message ?: getString(R.string.communication_error))
    }


    /**
     * Turns each lifecycleRelay emission into a Unit, so each emission is one price-suggestion
     * signal.
     */
    override fun getPriceSuggestion(): Observable<Unit> = lifecycleRelay.map { Unit }


    /**
     * Copies the car from the hosting activity into the presenter; if the host is not a
     * CarRegisterActivity the car becomes null, and an exception from getCar is only logged.
     */
    override fun onInitViews() {
        try {
            presenter.car = (activity as? CarRegisterActivity)?.getCar()
        } catch (ext: Exception) {
            Log.w("CarEditActivity", "checkCar failed")
        }

    }

    /**
     * Applies one color zone: tints the bar highlight and the value label, sets the help text and
     * thumb image, and sets the alert's visibility, where 0 is View.VISIBLE.
     */
    private fun showHelpStatus(txtString: String, statusColor: Int, drawableThumb: Int, isVisible: Int) {
        val color = getColor(context, statusColor)
        view?.findViewById<CrystalSeekbar>(R.id.priceSeekbar)
            ?.setBarHighlightColor(color)
        view!!.findViewById<TextView>(R.id.seekValue).setTextColor(color)
        view?.findViewById<TextView>(R.id.helpValueTxt)?.text = txtString
        view?.findViewById<CrystalSeekbar>(R.id.priceSeekbar)
            ?.setLeftThumbDrawable(drawableThumb)
        view?.findViewById<FrameLayout>(R.id.priceAlertLayout)?.visibility = isVisible
    }

    /**
     * Last analytics event; it is assigned before each track call that uses it, so reading it
     * earlier throws.
     */
    lateinit var event: AnalyticsEvent

    /**
     * Tracks a finish or a skip, then gives presenter.car to the activity and moves to the
     * pictures step; outside a CarRegisterActivity only the tracking happens.
     */
    fun finishStep(skip: Boolean = false) {
        if (!skip) {
            tracker.track(FinishEvent(getString(R.string.add_rent_title), true), activity)
        } else {
            tracker.track(SkipEvent(), activity)
        }
        val activity = activity
        if (activity is CarRegisterActivity) {
            activity.setCar(presenter.car)
            activity.showPicturesFragment()
        }
    }


    /**
     * Puts the activity into its loading state with an empty message; hideLoading ends that state.
     */
    fun resetActivityTitle() {
        if (activity is CarRegisterActivity) {
            (activity as CarRegisterActivity).showLoading("")
        }
    }


    override fun hideLoading() {
        if (activity is CarRegisterActivity) {
            (activity as CarRegisterActivity).hideLoading()
        }
    }

    /**
     * Builds the Dagger component and injects this fragment on attach, before the view callbacks
     * run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerKRegisterCarPriceComponent.builder()
            .applicationComponent(getApplicationComponent())
            .kRegisterCarPriceModule(KRegisterCarPriceModule())
            .build()
            .inject(this)
    }

}
