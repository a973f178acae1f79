/*
 * Shows a booking's fare summary, lets the user pick a saved credit card and an installment plan,
 * asks for confirmation in a bottom sheet, and sends the payment through an MVI presenter. The
 * presenter consumes the intent streams loadBooking, loadCards and payBooking and pushes view
 * states back through render, which dispatches each state to one show method. Card and installment
 * pickers report their choices through PublishSubjects, and these feed the shared fields
 * selectedCard, selectedInstallment and total, which payBooking and the confirmation message read
 * when a payment starts. Dagger injection must happen before super.onCreate, and
 * configurePaymentButton must assign paymentObservable before payBooking is asked for. Each
 * onResume triggers a fresh card load.
 */
package br.com.brivomex.android.payment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity
import br.com.brivomex.android.customViews.dialog.DialogShowStatus
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.model.Installment
import br.com.brivomex.android.model.PaymentRequest
import br.com.brivomex.android.model.PaymentResponse
import br.com.brivomex.android.model.asText
import br.com.brivomex.android.model.formattedValue
import br.com.brivomex.android.model.totalFormatted
import br.com.brivomex.android.payment.confirmation.setupPaymentConfirmation
import br.com.brivomex.android.payment.di.DaggerPaymentComponent
import br.com.brivomex.android.payment.di.PaymentModule
import br.com.brivomex.android.payment.installment.setupInstallmentPicker
import br.com.brivomex.android.payment.paymentMethod.getIcon
import br.com.brivomex.android.payment.paymentMethod.setupPaymentMethodPicker
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.Mode
import br.com.brivomex.android.util.asErrorMessageNullable
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.firstName
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.getDrawable
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import br.com.brivomex.android.util.format.FormatSplitCollectString
import br.com.brivomex.android.util.setColorFilterCompat

import com.fasterxml.uuid.Generators
import com.fasterxml.uuid.impl.TimeBasedGenerator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as both the MVI view and its host, so every state change arrives through render and every
 * user action leaves through one of the intent Observables.
 */
class PaymentActivity : MviActivity<PaymentView, PaymentPresenter>(), PaymentView {

    /**
     * Injected in onCreate and handed to the MVI base through createPresenter.
     */
    @Inject
    lateinit var paymentPresenter: PaymentPresenter

    /**
     * Supplies the userId for each PaymentRequest and receives the isRateDialogPending flag after
     * a payment attempt.
     */
    @Inject
    lateinit var userPreferences: UserPreferences


    /**
     * Taken from the BOOKING_ID extra; used as the request's bookingId only when no Booking object
     * has been shown.
     */
    private var bookingId: String? = null

    /**
     * Set by showBooking; its bookingId takes precedence over the bookingId field in payBooking.
     */
    private var booking: Booking? = null

    /**
     * Amount shown as the total fare and in the confirmation text. showBooking sets it first, and
     * showSelectedInstallment overwrites it with the chosen plan's total.
     */
    private var total = 0.0

    /**
     * Holds the latest result dialog; each payment result replaces it, and onResume and onDestroy
     * dismiss it.
     */
    private var statusDialog: DialogShowStatus? = null

    /**
     * Holds at most one live sheet, because createBottomSheet dismisses the previous one before it
     * creates the next.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Null until showCards or the picker chooses a card; whether it is null decides if the pay
     * button is enabled.
     */
    private var selectedCard: CreditCard? = null

    /**
     * Null until the user picks a plan, in which case payBooking sends 1 installment.
     */
    private var selectedInstallment: Installment? = null

    /**
     * Collects the subject subscriptions made in bindListeners so onDestroy can drop them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Time-based UUIDs give each PaymentRequest a distinct paymentReference, even when the same
     * booking is paid again.
     */
    private val timeBasedGenerator: TimeBasedGenerator = Generators.timeBasedGenerator()

    /**
     * Each onResume emits here, and loadCards turns each emission into a card-load intent, so the
     * list reloads on every return to the screen, for example after registering a card.
     */
    private val lifecycleRelay: PublishSubject<String> = PublishSubject.create()

    /**
     * Backing list handed to the payment method picker; showCards replaces its contents wholesale.
     */
    private val creditCards = mutableListOf<CreditCard>()
    private val onCardSelectSubject = PublishSubject.create<CreditCard>()

    /**
     * Backing list for the installment picker, refilled from fareDetails.installments in
     * showBooking.
     */
    private val installments = mutableListOf<Installment>()
    private val onInstallmentSelectSubject = PublishSubject.create<Installment>()

    /**
     * Emitted by the picker's add-card action and routed to openCreditCardRegister.
     */
    private val onAddCardSubject = PublishSubject.create<Unit>()

    /**
     * Emitted by the confirmation sheet; showConfirmationDialog maps each emission to true.
     */
    private val onPaymentConfirmSubject = PublishSubject.create<Unit>()

    /**
     * Stream of confirmed pay clicks; lateinit, so it is unusable until configurePaymentButton
     * runs in onCreate.
     */
    private lateinit var paymentObservable: Observable<Boolean>

    /**
     * The value is captured when this method is called, not when it is subscribed to, and a
     * missing id becomes an empty string.
     */
    override fun loadBooking(): Observable<String> = Observable.just(bookingId.orEmpty())

    override fun createPresenter(): PaymentPresenter = paymentPresenter

    /**
     * Builds the request when each confirmed click arrives, so it reads the card and plan chosen
     * at that moment. With booking null, bookingId "B1" and no plan chosen, the request carries
     * "B1" and installments = 1.
     */
    override fun payBooking(): Observable<PaymentRequest> =
        paymentObservable.flatMap {
        Observable.just(
            PaymentRequest(
                paymentReference = timeBasedGenerator.generate().toString(),
                bookingId = booking?.bookingId ?: bookingId ?: "",
                recurringDetailReference = selectedCard?.recurringDetailReference ?: "",
                userId = userPreferences.userId,
                installments = selectedInstallment?.quantity ?: 1
            )
        )
    }

    /**
     * The empty string carries no data; only the number and timing of lifecycleRelay emissions
     * matter.
     */
    override fun loadCards(): Observable<String> = lifecycleRelay.flatMap {
        Observable.just("")
    }

    /**
     * Each of the three flows (booking, cards, payment) has a loading, success and error state,
     * and each state maps to exactly one show method.
     */
    override fun render(state: PaymentViewState) {
        when (state) {
            is PaymentViewState.GetBookingLoadingState -> showBookingLoading()
            is PaymentViewState.GetBookingSuccesState -> showBooking(state.booking)
            is PaymentViewState.GetBookingErrorState -> showBookingError(state.throwable)
            is PaymentViewState.GetCardsLoadingState -> showCardsLoading()
            is PaymentViewState.GetCardsSuccesState -> showCards(state.creditCards)
            is PaymentViewState.GetCardsErrorState -> showCardsError(state.throwable)
            is PaymentViewState.PaymentLoadingState -> showPaymentLoading()
            is PaymentViewState.PaymentSuccesState -> showPaymentResponse(state.paymentResponse)
            is PaymentViewState.PaymentErrorState -> showPaymentError(state.throwable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that paymentPresenter is already set when the
        // MVI base calls createPresenter.
        DaggerPaymentComponent.builder()
            .applicationComponent((application as BrivomexApplication).getComponent())
            .paymentModule(PaymentModule())
            .build().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        configureToolbar()
        // With no extras the screen closes via showBookingError. With extras but neither key, no
        // booking is shown.
        with(intent?.extras) {
            when {
                this != null -> {
                    when {
                        // BOOKING_DETAILS is checked first, so when both keys are present the
                        // serialized booking wins and bookingId stays null.
                        containsKey("BOOKING_DETAILS") -> {
                            val booking = getSerializable("BOOKING_DETAILS") as Booking
                            showBooking(booking)
                        }
                        containsKey("BOOKING_ID") -> {
                            bookingId = getString("BOOKING_ID") ?: ""
                            loadBooking()
                        }
                        else -> Unit
                    }
                }
                else -> showBookingError(throwable = RuntimeException("Initializing"))
            }
        }
        // paymentObservable must exist before the presenter requests payBooking, and bindListeners
        // wires the pickers that feed the selections.
        configurePaymentButton()
        bindListeners()
    }

    override fun onDestroy() {
        // The quiet dismiss is attempted only while the dialog fragment is resumed.
        statusDialog?.let {
            if (it.isResumed) {
                it.dismissQuietly()
            }
        }
        bottomSheetDialog?.dismiss()
        // Disposes the picker and confirmation subscriptions so the subjects stop calling into
        // this destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears any result dialog left over from before the pause, then asks for a card reload.
        statusDialog?.dismissQuietly()
        lifecycleRelay.onNext("")
    }

    // Every click asks for confirmation; only confirmed clicks are passed on as payments.
    private fun configurePaymentButton() {
        // share() keeps a single upstream click subscription, and the subscribe() below holds it
        // open, so a tap opens one confirmation sheet no matter how many subscribers payBooking
        // gains. switchMap drops an earlier tap's pending confirmation when a new tap arrives.
        paymentObservable = RxView.clicks(findViewById<Button>(R.id.activity_payment_button_pay))
            .switchMap {
                // A click becomes a payment only after the confirmation sheet emits, never on the
                // tap alone; a later tap replaces the earlier one, so one confirmation makes one
                // payment.
                showConfirmationDialog()
            }
            .filter { it }
            .share()
            .map { true }
        paymentObservable.subscribe()
    }

    /**
     * Sets the title text and colour, and makes the navigation icon behave like the back button.
     */
    private fun configureToolbar() {
        with(findViewById<TextView>(R.id.toolbar_title_from_clean_toolbar)) {
            text = getString(R.string.payment)
            setTextColor(
                getColor(
                    this@PaymentActivity,
                    R.color.colorAccent
                )
            )
        }

        with(findViewById<Toolbar>(R.id.payment_toolbar)) {
            setNavigationOnClickListener {
                onBackPressed()
            }
            elevation = 2f
        }
    }

    /**
     * Falls back to the generic message when the throwable is null or yields no error message.
     */
    private fun Throwable?.getErrorMessage() = this?.let {
        it.asErrorMessageNullable()?.errorMessage
    } ?: getString(R.string.generic_error_message)

    /**
     * Handles a failed payment call: it offers to register a card or close, puts the pay button
     * back in its idle state, and flags a pending rate dialog.
     */
    private fun showPaymentError(throwable: Throwable?) {
        statusDialog = DialogShowStatus
            .Builder()
            .setDrawableId(R.drawable.error_icon)
            .setTitle(getString(R.string.payment_error))
            .setMessage(throwable.getErrorMessage())
            .setPrimaryButtonText(getString(R.string.add_credit_card))
            .setPrimaryListener(DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
                statusDialog?.dismissQuietly()
                startActivity(CreditCardRegisterActivity.getStartIntent(this))
            })
            .setSecondaryButtonText(getString(R.string.close))
            .setSecondaryListener(DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
                statusDialog?.dismissQuietly()
            })
            .build()
        statusDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        showDialogAllowingStateLoss(statusDialog, "errorStatusDialog")
        findViewById<ProgressBar>(R.id.activity_payment_progressbar_pay).visibility = View.GONE
        val payButton = findViewById<Button>(R.id.activity_payment_button_pay)
        payButton.isEnabled = true
        payButton.text = getString(R.string.pay)
        // Set here as well as on success, so a thrown error also leaves the rate dialog pending.
        userPreferences.isRateDialogPending = true
    }

    /**
     * Clearing the button text leaves room for the white-tinted spinner over the disabled button
     * until a result state arrives.
     */
    private fun showPaymentLoading() {
        with(findViewById<ProgressBar>(R.id.activity_payment_progressbar_pay)) {
            visibility = View.VISIBLE
            indeterminateDrawable.setColorFilterCompat(
                getColor(
                    this@PaymentActivity,
                    R.color.white
                ), Mode.SRC_IN
            )
        }
        with(findViewById<Button>(R.id.activity_payment_button_pay)) {
            isEnabled = false
            text = null
        }
    }

    private fun showPaymentResponse(paymentResponse: PaymentResponse) {
        // A non-blank errorResponse counts as a failure even though it arrived as a success state.
        // The early return skips the success dialog and leaves isRateDialogPending untouched.
        if (!paymentResponse.errorResponse.isNullOrBlank()) {
            statusDialog = DialogShowStatus
                .Builder()
                .setDrawableId(R.drawable.error_icon)
                .setTitle(getString(R.string.payment_error))
                .setMessage(paymentResponse.errorResponse)
                .setPrimaryButtonText(getString(R.string.add_credit_card))
                .setPrimaryListener(DialogInterface.OnClickListener { dialog, which ->
                    statusDialog?.dismissQuietly()
                    startActivity(CreditCardRegisterActivity.getStartIntent(this))
                })
                .setSecondaryButtonText(getString(R.string.close))
                .setSecondaryListener(DialogInterface.OnClickListener { dialog, _ ->
                    statusDialog?.dismissQuietly()
                })
                .build()
            statusDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            showDialogAllowingStateLoss(statusDialog, "errorStatusDialog")
            findViewById<ProgressBar>(R.id.activity_payment_progressbar_pay).visibility = View.GONE
            val payButton = findViewById<Button>(R.id.activity_payment_button_pay)
            payButton.isEnabled = true
            payButton.text = getString(R.string.pay)
            return
        }
        // Success path: its single button opens MenuActivity with argument 5 and finishes this
        // activity, so the paid screen leaves the back stack.
        statusDialog = DialogShowStatus
            .Builder()
            .setDrawableId(R.drawable.check)
            .setTitle(getString(R.string.payment_confirmed))
            .setMessage(getString(R.string.confirmed_payment))
            .setPrimaryButtonText(getString(R.string.my_requests))
            .setPrimaryListener(DialogInterface.OnClickListener { _, _ ->
                startActivity(MenuActivity.createIntent(this, 5))
                finish()
            })
            .build()
        statusDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        showDialogAllowingStateLoss(statusDialog, "paymentSuccess")
        findViewById<ProgressBar>(R.id.activity_payment_progressbar_pay).visibility = View.GONE
        val payButton = findViewById<Button>(R.id.activity_payment_button_pay)
        payButton.isEnabled = true
        payButton.text = getString(R.string.pay)
        // isRateDialogPending is set only on the success path and in showPaymentError, not on the
        // errorResponse branch above.
        userPreferences.isRateDialogPending = true
    }

    // Dismisses the open bottom sheet and, unless finishing, opens a new one with the given layout.
    fun createBottomSheet(layoutRes: Int): BottomSheetDialog? {
        bottomSheetDialog?.dismiss()
        if (!isFinishing) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
            bottomSheetDialog?.setContentView(layoutRes)
        }
        return bottomSheetDialog
    }

    /**
     * Both card rows are hidden and paying is blocked until the card list arrives.
     */
    private fun showCardsLoading() {
        findViewById<ConstraintLayout>(R.id.selectPaymentMethodLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.selectedPaymentMethodLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.loadPaymentMethodLayout).visibility = View.VISIBLE
        findViewById<Button>(R.id.activity_payment_button_pay).isEnabled = false
    }

    /**
     * Each reload (that is, every resume) reselects the first card. If the user picked the second
     * card and then came back from registration, the first card is selected again. An empty list
     * shows the add-card row and disables paying.
     */
    private fun showCards(cards: List<CreditCard>) {
        creditCards.clear()
        creditCards.addAll(cards)
        findViewById<FrameLayout>(R.id.loadPaymentMethodLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.selectPaymentMethodLayout).visibility = View.VISIBLE
        showSelectedCard(cards.firstOrNull())
    }

    /**
     * Any card load failure closes the screen after the toast.
     */
    private fun showCardsError(throwable: Throwable?) {
        Toast.makeText(this, "Erro cards: ${throwable.getErrorMessage()}", Toast.LENGTH_LONG)
            .show()
        finish()
    }

    /**
     * The empty row leads straight to card registration, while the filled row opens the picker
     * sheet, which can also lead there through onAddCardSubject. Both installment rows open the
     * same picker.
     */
    private fun bindListeners() {
        findViewById<ConstraintLayout>(R.id.selectPaymentMethodLayout).setOnClickListener {
            openCreditCardRegister()
        }
        findViewById<ConstraintLayout>(R.id.selectedPaymentMethodLayout).setOnClickListener {
            createBottomSheet(
                R.layout.bottom_payment_method_picker
            )?.let {
                it.setupPaymentMethodPicker(
                    cardList = creditCards,
                    card = selectedCard,
                    onCardSelectPublishSubject = onCardSelectSubject,
                    onAddCardPublishSubject = onAddCardSubject
                )
                it.show()
            }
        }
        // These subscriptions live until onDestroy clears disposables.
        onCardSelectSubject.subscribe {
            showSelectedCard(creditCard = it)
        }.addTo(disposables)

        findViewById<ConstraintLayout>(R.id.selectInstallmentLayout).setOnClickListener {
            showInstallmentPicker()
        }
        findViewById<ConstraintLayout>(R.id.selectedInstallmentLayout).setOnClickListener {
            showInstallmentPicker()
        }
        onInstallmentSelectSubject.subscribe {
            showSelectedInstallment(installment = it)
        }.addTo(disposables)
        onAddCardSubject.subscribe {
            openCreditCardRegister()
        }.addTo(disposables)
    }

    private fun openCreditCardRegister() {
        startActivity(CreditCardRegisterActivity.getStartIntent(this))
    }

    /**
     * The pay button is enabled exactly when a card is given, and the two card rows swap
     * visibility to match.
     */
    private fun showSelectedCard(creditCard: CreditCard?) {
        findViewById<Button>(R.id.activity_payment_button_pay).isEnabled = creditCard != null
        selectedCard = creditCard
        creditCard?.let {
            findViewById<ConstraintLayout>(R.id.selectPaymentMethodLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.selectedPaymentMethodLayout).visibility = View.VISIBLE
            val cardNumber =
                String.format(getString(R.string.card_last_four_numbers), it.lastFourNumbers)
            findViewById<TextView>(R.id.selectedPaymentMethodName).text = cardNumber
            findViewById<ImageView>(R.id.selectedCardBrandImageView).setImageDrawable(
                getDrawable(this, it.getIcon())
            )
        } ?: run {
            findViewById<ConstraintLayout>(R.id.selectPaymentMethodLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.selectedPaymentMethodLayout).visibility = View.GONE
        }
    }

    /**
     * Fills the summary table. Without fareDetails only the name, car model and dates are shown,
     * and total keeps its earlier value.
     */
    private fun showBooking(booking: Booking) {
        this.booking = booking
        findViewById<ProgressBar>(R.id.activity_payment_progressbar_booking_details).visibility = View.GONE
        findViewById<TableLayout>(R.id.activity_payment_tablelayout_booking_details).visibility = View.VISIBLE

        findViewById<TextView>(R.id.activity_payment_textview_partner_name).text = booking.partnerName.firstName()
        findViewById<TextView>(R.id.activity_payment_textview_car_model).text =
            FormatSplitCollectString.splitAndJoin(booking.carModel, " ", 4)
        SimpleDateFormat("EEE dd/MM/yyyy '\u00e1s' HH:mm", Locale.getDefault()).apply {
            findViewById<TextView>(R.id.activity_payment_textview_withdrawal).text =
                format(booking.bookingStartDate)
            findViewById<TextView>(R.id.activity_payment_textview_devolution).text =
                format(booking.bookingEndDate)
        }
        booking.fareDetails?.let {
            // One day or fewer uses the singular templates; for example, days = 3 picks
            // day_fare_template_plural and days_with_taxes.
            if (it.days <= 1) {
                findViewById<TextView>(R.id.activity_payment_textview_daily_count).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.day_fare_template),
                        it.days,
                        it.rentValue.toString()
                    )
                findViewById<TextView>(R.id.activity_payment_textview_days_with_taxes).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.day_with_taxes),
                        it.days
                    )
            } else {
                findViewById<TextView>(R.id.activity_payment_textview_daily_count).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.day_fare_template_plural),
                        it.days,
                        it.rentValue.toString()
                    )
                findViewById<TextView>(R.id.activity_payment_textview_days_with_taxes).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.days_with_taxes),
                        it.days
                    )
            }
            // The taxes row shows the sum insuranceTax + brivomexTax, formatted as text.
            findViewById<TextView>(R.id.activity_payment_textview_taxes).text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.currency_symbol_price_with_zeros),
                    (it.insuranceTax.plus(it.brivomexTax)).toString()
                )
            // Prefers the single-installment total, falling back to the booking amount.
            total = it.installments?.firstOrNull { it.quantity == 1 }?.total ?: booking.amount
            findViewById<TextView>(R.id.activity_payment_textview_total_fare).text =
                getString(R.string.currency_symbol_price, total.asText())
            // A null bookingPackage counts as false, so the taxes row stays visible.
            findViewById<TableRow>(R.id.taxesLayout).visibility =
                if (booking.bookingPackage == true) View.GONE else View.VISIBLE
            // A null installment list hides the plan selector, so payBooking falls back to 1
            // installment; the divider view stays visible in both cases.
            it.installments?.let {
                installments.clear()
                installments.addAll(it)
                findViewById<ConstraintLayout>(R.id.selectInstallmentLayout).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.selectInstallmentView).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.selectedInstallmentLayout).visibility =
                    View.GONE
            } ?: run {
                findViewById<ConstraintLayout>(R.id.selectInstallmentLayout).visibility =
                    View.GONE
                findViewById<View>(R.id.selectInstallmentView).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.selectedInstallmentLayout).visibility =
                    View.GONE
            }
            // Reapplies an earlier choice, which overrides the total set above; for example, a
            // chosen 2x plan with total 310.0 replaces the 300.0 single-payment total.
            selectedInstallment?.let { installment ->
                showSelectedInstallment(installment)
            }
        }
    }

    /**
     * Unlike the other errors, this uses the raw throwable message rather than getErrorMessage,
     * and then closes the screen.
     */
    private fun showBookingError(throwable: Throwable?) {
        Toast.makeText(this, "Erro booking: ${throwable?.message}", Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * INVISIBLE rather than GONE keeps the table's space while the spinner is shown.
     */
    private fun showBookingLoading() {
        findViewById<ProgressBar>(R.id.activity_payment_progressbar_booking_details).apply {
            visibility = View.VISIBLE
            indeterminateDrawable.setColorFilterCompat(
                getColor(
                    this@PaymentActivity,
                    R.color.blue_green_brivomex
                ), Mode.SRC_IN
            )
        }
        findViewById<TableLayout>(R.id.activity_payment_tablelayout_booking_details).visibility = View.INVISIBLE
    }

    /**
     * The picker receives the live installments list and the current choice; picks come back
     * through onInstallmentSelectSubject.
     */
    private fun showInstallmentPicker() {
        createBottomSheet(
            R.layout.bottom_installment_picker
        )?.let {
            it.setupInstallmentPicker(
                installment = selectedInstallment,
                installmentList = installments,
                onInstallmentSelectPublishSubject = onInstallmentSelectSubject
            )
            it.show()
        }
    }

    /**
     * A plan without a total sets total to 0.0, and that value then appears in the confirmation
     * message.
     */
    private fun showSelectedInstallment(installment: Installment) {
        selectedInstallment = installment
        total = installment.total ?: 0.0

        findViewById<ConstraintLayout>(R.id.selectedInstallmentLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.selectInstallmentLayout).visibility = View.GONE

        findViewById<TextView>(R.id.selectedInstallmentText).text =
            installment.formattedValue()
        findViewById<TextView>(R.id.activity_payment_textview_total_fare).text =
            getString(R.string.currency_symbol_price, installment.totalFormatted())
    }


    /**
     * Opens the confirmation sheet with the card's last four digits (empty when no card is set)
     * and the current total. It returns the shared subject, so every confirm emission passes;
     * switchMap in configurePaymentButton keeps only the latest tap's stream subscribed.
     */
    private fun showConfirmationDialog(): Observable<Boolean> {
        createBottomSheet(R.layout.bottom_payment_confirmaton)?.let {
            val confirmation = String.format(
                getString(R.string.confirm_your_payment),
                selectedCard?.lastFourNumbers ?: "",
                total.asText()
            )
            it.setupPaymentConfirmation(
                paymentConfirmationMessage = confirmation,
                onConfirmPublishSubject = onPaymentConfirmSubject
            )
            it.show()
        }
        return onPaymentConfirmSubject.map { true }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, bookingId: String?): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("BOOKING_ID", bookingId)
            return intent
        }
    }
}
