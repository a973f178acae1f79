/*
 * Shows a filter screen that edits a FilterDTO passed in through the launching Intent and hands a
 * rebuilt FilterDTO back as the activity result. onCreate reads the price bounds, configures the
 * two price seek bars and wires the toggles; onStart then copies the incoming filter onto the
 * controls through bindFilter. When Apply is pressed, buildFilter reads the controls back into a
 * new FilterDTO, keeping location, distance and dates from the incoming one. Every view lookup
 * goes through findCachedView, and the tags set in setToggleTags are the strings that both
 * bindFilter and buildFilter compare against.
 */
package br.com.brivomex.android.match.holder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.view.ToggleFrameLayout
import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.util.getDrawableCompat

class MatchFilterActivity : AppCompatActivity() {

    /**
     * Incoming filter, assigned in onCreate; buildFilter copies its latitude, longitude, distance
     * and dates unchanged into the result.
     */
    private lateinit var filter: FilterDTO
    private var dailyMinPrice: Int = 0
    private var monthlyMinPrice: Int = 0
    /**
     * Stay null until initCheckBoxLists runs; buildFilter treats null as an empty list.
     */
    private var typeToggles: List<ToggleFrameLayout>? = null
    private var transmissionBoxes: List<CheckBox>? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * These defaults are always overwritten in onCreate, where a missing extra reads as 0.
     */
    private var dailyMaxPrice: Int = 10000
    private var monthlyMaxPrice: Int = 10000

    /**
     * The bar's progress runs from 0 to max - min, so a price is always progress + min. When max
     * is 0 or below, the bar keeps whatever max it already had.
     */
    private fun setupPriceSeekBar(min: Int, max: Int, label: TextView, labelRes: Int, seekBar: SeekBar, step: Int) {
        var value = 0
        var text = getString(labelRes)
        label.text = String.format(text, min)
        if (max > 0) {
            seekBar.max = max - min
        }
        seekBar.incrementProgressBy(step)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, i: Int, z: Boolean) {
                // Example with min 35, step 10 and progress 47: value is 82 and snaps to 80. The
                // snap uses the absolute price rather than the offset from min, so progress 0
                // shows 30 here.
                value = min + i
                // Snap the shown price down to a multiple of the step
                value = (value / step) * step
                Log.d("SeekBar", "progress: " + value)
                label.text = String.format(getString(labelRes), value)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}

        })
    }

    /**
     * Closing from the toolbar returns the same cancelled result as the Cancel button.
     */
    private fun setupToolbar() {
        (findCachedView(R.id.filter_toolbar) as Toolbar).setNavigationIcon(getDrawableCompat(R.drawable.btn_bar_close))
        (findCachedView(R.id.filter_toolbar) as Toolbar).setNavigationOnClickListener({
            finishCancelled()
        })
    }

    /**
     * Only the bar matching the monthly toggle is read, and the price is its raw progress plus
     * that bar's min, without the snapping shown in the label.
     */
    private val buildFilter: FilterDTO
        private get() {
            var progress: Int
            var min: Int
            val monthlyChecked = (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).isChecked
            if (monthlyChecked) {
                progress = (findCachedView(R.id.monthlyPriceSeekBar) as SeekBar).progress
                min = monthlyMinPrice
            } else {
                progress = (findCachedView(R.id.dailyPriceSeekBar) as SeekBar).progress
                min = dailyMinPrice
            }
            val maxPrice = (progress + min).toDouble()
            val transmissions: Iterable<CheckBox> = transmissionBoxes ?: emptyList()
            val types: Iterable<ToggleFrameLayout> = typeToggles ?: emptyList()

            // Each checked control contributes the tag string from setToggleTags, so these lists
            // are empty if nothing is checked.
            val carTypes =  types.filter{ toggle -> toggle.isChecked }
                .map { toggle -> toggle.tag as String }
                .toMutableList()

            val transmissionValues =  transmissions.filter{ txt -> txt.isChecked }
                .map { txt -> txt.tag as String }
                .toMutableList()

            var minSeats: Int? = null
            var maxSeats: Int? = null
            val fiveOrLess = findCachedView(R.id.filter_checkbox_five_or_less) as CheckBox
            val sixOrMore = findCachedView(R.id.filter_checkbox_six_or_more) as CheckBox
            // Only one seat checkbox checked sets a bound: five-or-less alone gives maxSeats 5 and
            // six-or-more alone gives minSeats 6. Both checked or neither checked leaves both
            // bounds null.
            if (fiveOrLess.isChecked && !sixOrMore.isChecked) {
                maxSeats = 5
            } else if (sixOrMore.isChecked && !fiveOrLess.isChecked) {
                minSeats = 6
            }
            return FilterDTO(this.filter.latitude, this.filter.longitude, this.filter.distance, maxPrice, carTypes, minSeats, maxSeats, transmissionValues, monthlyChecked, this.filter.startDate, this.filter.endDate)
        }

    /**
     * Runs from onStart, so it runs again each time the activity comes back from the stopped state
     * and resets the controls from the incoming filter.
     */
    private fun bindFilter() {
        var maxSeats: Int?
        val maxPrice = this.filter.maxPrice
        // Only the bar for the stored mode gets maxPrice - min; the other bar goes to its max.
        // Example: maxPrice 150.0, dailyMinPrice 30, bookingPackage false gives daily progress 120
        // and monthly at max. If bookingPackage is null, neither comparison matches and both bars
        // go to max.
        if (maxPrice != null) {
            (findCachedView(R.id.dailyPriceSeekBar) as SeekBar).setProgress(if (this.filter.bookingPackage == false) (maxPrice - this.dailyMinPrice).toInt() else (findCachedView(R.id.dailyPriceSeekBar) as SeekBar).max)
            val monthSeekBar = findCachedView(R.id.monthlyPriceSeekBar) as SeekBar
            monthSeekBar.progress = if (this.filter.bookingPackage == true) (maxPrice - this.monthlyMinPrice).toInt() else (findCachedView(R.id.monthlyPriceSeekBar) as SeekBar).max
        } else {
            (findCachedView(R.id.dailyPriceSeekBar) as SeekBar).progress = (findCachedView(R.id.dailyPriceSeekBar) as SeekBar).max
            (findCachedView(R.id.monthlyPriceSeekBar) as SeekBar).progress = (findCachedView(R.id.monthlyPriceSeekBar) as SeekBar).max
        }
        // Each type toggle is checked exactly when the list contains its tag; a null list leaves
        // the toggles as they are.
        if (this.filter.carTypes != null) {
            (findCachedView(R.id.filter_toggleframelayout_hatch) as ToggleFrameLayout).isChecked = filter.carTypes?.contains("HATCH")!!
            Log.d("HATCH",(findCachedView(R.id.filter_toggleframelayout_hatch) as ToggleFrameLayout).isChecked.toString())
            (findCachedView(R.id.filter_toggleframelayout_sedan) as ToggleFrameLayout).isChecked = filter.carTypes?.contains("SEDAN")!!
            (findCachedView(R.id.filter_toggleframelayout_suv) as ToggleFrameLayout).isChecked = filter.carTypes?.contains("SUV")!!
            (findCachedView(R.id.filter_toggleframelayout_transports) as ToggleFrameLayout).isChecked = filter.carTypes?.contains("TRANSPORTATION")!!
        }
        if (this.filter.transmissions != null) {
            (findCachedView(R.id.filter_checkbox_automatic) as CheckBox).isChecked = filter.transmissions?.contains("AUTOMATIC")!!
            (findCachedView(R.id.filter_checkbox_manual) as CheckBox).isChecked = filter.transmissions?.contains("MANUAL")!!
        }
        val minSeats = filter.minSeats
        maxSeats = filter.maxSeats
        val seatsCheckBottomLimit = findCachedView(R.id.filter_checkbox_five_or_less) as CheckBox
        // Seat mapping that buildFilter reverses: both bounds null checks both boxes, maxSeats
        // only checks just five-or-less, and minSeats only checks just six-or-more.
        var z = maxSeats != null || minSeats == null
        seatsCheckBottomLimit.isChecked = z
        val seatsCheckTopLimit = findCachedView(R.id.filter_checkbox_six_or_more) as CheckBox
        z = minSeats == null && maxSeats != null
        seatsCheckTopLimit.isChecked = !z
        (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).isChecked = java.lang.Boolean.TRUE == filter.bookingPackage

    }

    /**
     * Exactly one of the two price layouts is visible afterwards.
     */
    private fun showPriceLayout(onMonthlyCheck: Boolean) {
        if (onMonthlyCheck) {
            (findCachedView(R.id.dailyPriceSeekBarLayout) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.monthlyPriceSeekBarLayout) as LinearLayout).visibility = View.VISIBLE
            return
        }
        (findCachedView(R.id.monthlyPriceSeekBarLayout) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.dailyPriceSeekBarLayout) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * These tags must match the strings in bindFilter, and they must be set before buildFilter
     * maps checked controls to tags.
     */
    private fun setToggleTags() {
        (findCachedView(R.id.filter_toggleframelayout_hatch) as ToggleFrameLayout).tag = "HATCH"
        (findCachedView(R.id.filter_toggleframelayout_sedan) as ToggleFrameLayout).tag = "SEDAN"
        (findCachedView(R.id.filter_toggleframelayout_suv) as ToggleFrameLayout).tag = "SUV"
        (findCachedView(R.id.filter_toggleframelayout_transports) as ToggleFrameLayout).tag = "TRANSPORTATION"
        (findCachedView(R.id.filter_checkbox_automatic) as CheckBox).tag = "AUTOMATIC"
        (findCachedView(R.id.filter_checkbox_manual) as CheckBox).tag = "MANUAL"
    }

    private fun finishWithFilter() {
        val intent = Intent()
        intent.putExtra("FILTER", buildFilter)
        // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED; only the OK result
        // carries the FILTER extra.
        setResult(-1, intent)
        finish()
    }

    private fun finishCancelled() {
        setResult(0, Intent())
        finish()
    }
    /**
     * The order in each list is the order in which the tags appear in the built filter.
     */
    private fun initCheckBoxLists() {
        typeToggles = listOf<ToggleFrameLayout>((findCachedView(R.id.filter_toggleframelayout_hatch) as ToggleFrameLayout), (findCachedView(R.id.filter_toggleframelayout_sedan) as ToggleFrameLayout), (findCachedView(R.id.filter_toggleframelayout_suv) as ToggleFrameLayout), (findCachedView(R.id.filter_toggleframelayout_transports) as ToggleFrameLayout))
        transmissionBoxes = listOf((findCachedView(R.id.filter_checkbox_automatic) as CheckBox), (findCachedView(R.id.filter_checkbox_manual) as CheckBox))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the first findCachedView call.
        setContentView(R.layout.dialog_fragment_match_filter)
        setupToolbar()
        setToggleTags()
        initCheckBoxLists()
        this.filter = intent.extras?.get("FILTER") as FilterDTO
        if (intent.extras != null) {
            // Bundle.getInt returns 0 for a missing key, so the elvis fallbacks only apply when
            // extras is null.
            this.dailyMinPrice = intent.extras?.getInt("DAILY_MIN_PRICE") ?: 0
            this.dailyMaxPrice = intent.extras?.getInt("DAILY_MAX_PRICE") ?: 0
            this.monthlyMinPrice = intent.extras?.getInt("MONTHLY_MIN_PRICE") ?: 0
            this.monthlyMaxPrice = intent.extras?.getInt("MONTHLY_MAX_PRICE") ?: 0
            // The daily bar moves in steps of 10 and the monthly bar in steps of 100.
            setupPriceSeekBar(this.dailyMinPrice, this.dailyMaxPrice, (findCachedView(R.id.dailyPriceLabel) as TextView), R.string.x_or_less_per_day, (findCachedView(R.id.dailyPriceSeekBar) as SeekBar), 10)
            setupPriceSeekBar(this.monthlyMinPrice, this.monthlyMaxPrice, (findCachedView(R.id.monthlyPriceLabel) as TextView), R.string.x_or_less_per_month , (findCachedView(R.id.monthlyPriceSeekBar) as SeekBar), 100)
            // A null bookingPackage shows the daily layout.
            showPriceLayout(this.filter.bookingPackage ?: false)
        } else {
            finish()
        }
        (findCachedView(R.id.filter_button_apply) as Button).setOnClickListener({
            finishWithFilter()
        })
        (findCachedView(R.id.filter_button_cancel) as Button).setOnClickListener({
            finishCancelled()
        })
        (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).findViewById<FrameLayout>(R.id.toggleFrameLayoutContainer).setOnClickListener(object : View.OnClickListener {
            // Clicking the monthly toggle only switches it on; a click while it is already on does
            // nothing, so the pair behaves like radio buttons.
            override fun onClick(view: View) {
                if (!(this@MatchFilterActivity.findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).isChecked) {
                    (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).toggle()
                }
            }
        })
        (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).setOnCheckedChangeListener(object : ToggleFrameLayout.OnCheckedChangeListener {
            // The monthly toggle drives both the daily toggle's state and which price layout is
            // visible.
            override fun onCheckedChanged(v: View, z: Boolean) {
                (findCachedView(R.id.dailyPriceToggleFrameLayout) as ToggleFrameLayout).isChecked = !z
                showPriceLayout(z)
            }
        })
        (findCachedView(R.id.dailyPriceToggleFrameLayout) as ToggleFrameLayout?)?.findViewById<FrameLayout>(R.id.toggleFrameLayoutContainer)?.setOnClickListener(object : View.OnClickListener {
            // Unchecks the monthly toggle; the daily toggle's own state is set from the monthly
            // toggle's change listener above.
            override fun onClick(view: View) {
                (findCachedView(R.id.monthlyPriceToggleFrameLayout) as ToggleFrameLayout).isChecked = false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        bindFilter()
    }
    companion object {
        /**
         * The extra keys must match those that onCreate reads.
         */
        fun createIntent(
            context: Context,
            filterDTO: FilterDTO,
            dailyMinPrice: Int,
            dailyMaxPrice: Int,
            monthlyMinPrice: Int,
            monthlyMaxPrice: Int
        ): Intent {
            val intent =   Intent(context, MatchFilterActivity::class.java)
            intent.putExtra("FILTER", filterDTO)
            intent.putExtra("DAILY_MIN_PRICE", dailyMinPrice)
            intent.putExtra("DAILY_MAX_PRICE", dailyMaxPrice)
            intent.putExtra("MONTHLY_MIN_PRICE", monthlyMinPrice)
            intent.putExtra("MONTHLY_MAX_PRICE", monthlyMaxPrice)

            return intent
        }
    }

    /**
     * A view is looked up once and then served from the map. A null result is stored but fails the
     * null check, so the next call looks it up again.
     */
    fun findCachedView(id: Int): View? {
        if (this.viewCache == null)
            this.viewCache = HashMap()
        val cache = this.viewCache as HashMap<Int, View?>

        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }

        return view

    }
}
