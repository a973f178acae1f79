/*
 * Base fragment that links a Mosby MVI presenter to a view and turns each rendered state into a
 * loading, success, error or empty callback. The presenter is assigned from outside into a
 * lateinit field and returned from createPresenter, so it must be set before Mosby asks for it.
 * render acts only when the state kind differs from the last one it handled, unless forceRender is
 * set. A LinearLayout with id h3 serves as the loading indicator, and at most one error dialog is
 * kept. lifecycleRelay emits once, on the first start, and disposables are cleared when the view
 * is destroyed.
 */
package br.com.brivomex.android.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.trackers.Tracker
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class MviFragment<VS : MviViewState, V : MviView<VS>, P : MviBasePresenter<V, VS>> : com.hannesdorfmann.mosby3.mvi.MviFragment<V, P>(),
        MviView<VS> {

    /**
     * Handed to Mosby by createPresenter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    lateinit var tracker: Tracker

    /**
     * Last state render acted on; only its state kind is compared against new states.
     */
    protected var viewState: MviViewState? = null
        private set

    private var dialog: AlertDialog? = null

    private var forceRender: Boolean = false

    /**
     * Makes lifecycleRelay emit on the first onStart of this instance only, not on later restarts.
     */
    private var started = false

    /**
     * Set in onAttach only when the host context implements ActionBarOwner; when it is null, the
     * toolbar calls in setupToolbar do nothing.
     */
    protected var actionBarOwner: ActionBarOwner? = null
        private set
    protected var disposables: CompositeDisposable
        private set
    protected val lifecycleRelay = PublishSubject.create<Int>()

    init {
        disposables = CompositeDisposable()
    }

    override fun createPresenter(): P {
        return presenter
    }

    open fun onInitViews() {
    }

    open fun showLoading() {
        // The indicator is looked up on each call, so nothing happens if the view is not created
        // or the layout lacks h3.
        view?.findViewById<LinearLayout>(R.id.h3)?.visibility = View.VISIBLE
    }

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()

        // Dismisses the previous dialog so repeated errors never stack dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
                .setTitle(R.string.ops_sad)
                .setCancelable(false)
                .setMessage(
                        if (message.isNullOrEmpty()) {
                            // A null or empty message falls back to this generic error text.
                            getString(R.string.communication_error2)
                        } else {
                            message
                        }
                )
                .setPositiveButton(R.string.confirm_ok) { dialog, _ -> dialog.dismiss() }
                .create()

        dialog?.show()
    }

    open fun onSuccess(successData: Any?) {
        hideLoading()

        onDataLoaded()
    }

    open fun onEmpty() {
    }

    open fun onDataLoaded(){}

    open fun hideLoading() {
        view?.findViewById<LinearLayout>(R.id.h3)?.visibility = View.GONE
    }

    open fun setupToolbar(title: String = "", colorRes: Int = R.color.SlateGray) {
        // Skipped entirely while the fragment has no context, e.g. when detached.
        context?.let {
            actionBarOwner?.setToolbarVisible(true)
            actionBarOwner?.setTitle(title)
            actionBarOwner?.setTitleColorRes(colorRes)
            actionBarOwner?.setTitleBackgroundRes(-1)
            setHasOptionsMenu(true)
        }
    }

    //region inits & lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onInitViews runs before setupToolbar, so overrides can set state the toolbar setup reads.
        onInitViews()
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Attaches this fragment to the presenter before the result is passed on; the unchecked
        // cast relies on the subclass implementing V.
        presenter.attachView(this as V)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actionBarOwner = context as? ActionBarOwner
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        // clear rather than dispose keeps the same CompositeDisposable usable when a new view is
        // created.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            lifecycleRelay.onNext(1)
        }
    }

    // endregion

    //region render

    override fun render(viewState: VS) {
        // Only the state kind is compared, so LOADING then LOADING skips the second, LOADING then
        // SUCCESS calls onSuccess, and two SUCCESS states with different data render once. On the
        // first call this.viewState is null, so a state of null is skipped.
        if (forceRender || this.viewState?.state != viewState.state) {
            this.viewState = viewState
            when (viewState.state) {
                MviViewState.ViewState.SUCCESS -> {
                    onSuccess(viewState.data)
                }
                MviViewState.ViewState.LOADING -> {
                    showLoading()
                }

                MviViewState.ViewState.ERROR -> {
                    // Called with the interface defaults, ErrorAction.NONE and a null message, so
                    // the dialog shows the generic error text.
                    showError()
                }

                MviViewState.ViewState.EMPTY -> {
                    onEmpty()
                }
                else -> Unit
            }
        }
    }

    //endregion
}
