/*
 * Base for Mosby MVI screens. Subclasses supply an injected presenter and tracker and override
 * initViews, renderSuccess and setupToolbar. onCreate calls initViews first, then setupToolbar
 * with its defaults. The presenter pushes view states into render, which sends SUCCESS to
 * renderSuccess, LOADING to showProgress and ERROR to showError. onDestroy closes any open error
 * dialog and bottom sheet and disposes the subscriptions collected in disposables. lifecycleRelay
 * emits 1 on the first onStart only, so subclasses can react once to the screen first becoming
 * visible.
 */
package br.com.brivomex.android.base

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.dialog.BottomSheetDialogExpanded
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.util.getColorCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class MviActivity<VS : MviViewState, V : MviView<VS>, P : MviBasePresenter<V, VS>> : com.hannesdorfmann.mosby3.mvi.MviActivity<V, P>(), MviView<VS> {
    /**
     * Must be assigned before Mosby calls createPresenter, or the lateinit read throws.
     */
    lateinit var presenter: P

    lateinit var tracker: Tracker

    /**
     * Holds the last rendered state so that render can compare the next one against it.
     */
    protected var viewState: MviViewState? = null

    private var errorDialog: AlertDialog? = null

    protected var isInitialized: Boolean = false
        private set

    protected var bottomSheetDialog: BottomSheetDialog? = null
        private set

    /**
     * Ensures onStart emits on lifecycleRelay only once per instance, not again after each return
     * from the background.
     */
    private var started = false

    private var defaultErrorMessageRes: Int = R.string.communication_error2

    protected val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps nothing, so a subscriber added after the first onStart never sees the
     * 1.
     */
    protected val lifecycleRelay = PublishSubject.create<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupToolbar()
    }

    /**
     * Dialogs are dismissed while the window still exists, and disposing the subscriptions stops
     * callbacks from reaching a destroyed screen.
     */
    override fun onDestroy() {
        errorDialog?.dismiss()
        bottomSheetDialog?.dismiss()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            lifecycleRelay.onNext(1)
        }
    }

    /**
     * Any earlier sheet is dismissed first. While finishing, no new sheet is built and the field
     * keeps its old, now dismissed, value or null.
     */
    open fun createBottomSheetDialog(layoutId: Int): BottomSheetDialog? {
        bottomSheetDialog?.dismiss()
        if (!isFinishing) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme).apply {
                setContentView(layoutId)
            }
        }
        return bottomSheetDialog
    }

    open fun createExpandedBottomSheetDialog(layoutId: Int): BottomSheetDialog? {
        bottomSheetDialog?.dismiss()
        if (!isFinishing) {
            bottomSheetDialog = BottomSheetDialogExpanded(this, R.style.BottomSheetDialogTheme).apply {
                setContentView(layoutId)
            }
        }
        return bottomSheetDialog
    }

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun render(viewState: VS) {
        // Until the first SUCCESS, a state equal to the last one is ignored, so two LOADING states
        // in a row render once; after it, every state renders.
        if(!isInitialized && this.viewState?.state == viewState.state) return
        this.viewState = viewState
        when (viewState.state) {
            MviViewState.ViewState.SUCCESS -> { isInitialized = true; renderSuccess(viewState.data) }
            MviViewState.ViewState.LOADING -> showProgress()
            // A null errorAction becomes NONE, and the message is left to showError's default.
            MviViewState.ViewState.ERROR -> showError(viewState.errorAction ?: MviViewState.ErrorAction.NONE)
            else -> Unit
        }

    }

    open fun renderSuccess(dataState: Any?) = Unit

    open fun initViews() {

    }

    /**
     * Every view lookup is null-safe, so a layout without these views skips the matching steps.
     */
    open fun setupToolbar(
        title: String = "",
        titleColor: Int = R.color.SlateGray,
        navigateBackEnabled: Boolean = true,
        addElevation: Boolean = true,
    ) {
        findViewById<TextView>(R.id.s6)?.text = title
        findViewById<TextView>(R.id.s6)?.setTextColor(getColorCompat(titleColor))
        val toolbar = findViewById<Toolbar>(R.id.n6)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        // View elevation is only available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && addElevation) {
            toolbar?.elevation = 2f
        }
        toolbar?.also { setSupportActionBar(it) }
        // Hides the action bar's own title while keeping the optional up arrow.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(navigateBackEnabled)
    }

    /**
     * Any spinner is hidden and any earlier dialog is replaced, so at most one error dialog is
     * shown. A null or empty message falls back to defaultErrorMessageRes. The dialog cannot be
     * cancelled, so only OK closes it. With NAVIGATE_BACK, OK also goes back.
     */
    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideProgress()
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(this)
            .setTitle(R.string.ops_sad)
            .setCancelable(false)
            .setMessage(when {
                message.isNullOrEmpty().not() -> message
                else -> getString(defaultErrorMessageRes)
            })
            .setPositiveButton(R.string.confirm_ok) { dialog, _ ->
                dialog.dismiss()
                when(errorAction) {
                    MviViewState.ErrorAction.NAVIGATE_BACK -> onBackPressed()
                    else -> Unit
                }
            }
            .create()
        errorDialog?.show()
    }

    open fun hideProgress() {
        findViewById<LinearLayout>(R.id.h3)?.visibility = View.GONE
    }

    /**
     * Hands Mosby the injected presenter rather than building a new one.
     */
    override fun createPresenter(): P = presenter

    open fun showProgress() {
        findViewById<LinearLayout>(R.id.h3)?.visibility = View.VISIBLE
    }
}
