/*
 * Shows the user's saved credit cards in a list through a Mosby MVI loop. The fragment emits load
 * requests through a PublishSubject, and the presenter sends back view states that render turns
 * into screen changes. Dagger injects the presenter in onAttach, before super.onAttach runs, so
 * the lateinit field is set before createPresenter reads it. A load is requested on every onStart,
 * on swipe-to-refresh and on tapping the error view. Each state then shows exactly one of the
 * progress bar, error view, empty-state view and list.
 */
package br.com.brivomex.android.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.wallet.di.DaggerWalletComponent
import br.com.brivomex.android.wallet.di.WalletModule
import com.hannesdorfmann.mosby3.mvi.MviFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_wallet.*

class WalletFragment : MviFragment<WalletView, WalletPresenter>(), WalletView {

    // Filled by DaggerWalletComponent in onAttach; reading it before injection throws
    // UninitializedPropertyAccessException.
    lateinit var walletPresenter: WalletPresenter

    // Set only between onAttach and onDetach; the safe calls in setupActionBar do nothing while it
    // is null.
    private var actionBarOwner: ActionBarOwner? = null

    // Each emission triggers a (re)load of the payment methods
    private val lifecycleRelay = PublishSubject.create<Int>()

    private fun setupSwipeRefresh() {
        val color = getColor(context, R.color.colorAccent)
        wallet_swiperefreshlayout.setColorSchemeColors(color)

        // The value 1 carries no meaning, because loadPaymentMethods maps every emission to Unit.
        wallet_swiperefreshlayout.setOnRefreshListener { lifecycleRelay.onNext(1) }
    }

    private fun setupActionBar() {
        actionBarOwner?.setToolbarVisible(true)
        actionBarOwner?.setTitleRes(R.string.payment_methods)
        actionBarOwner?.setTitleBackgroundRes(-1)
    }

    private fun showErrorState() {
        wallet_progressbar_loading.visibility = View.GONE
        wallet_errorview.visibility = View.VISIBLE

        // Retry shares the same relay as swipe refresh; the other states clear this listener with
        // null, so a hidden error view keeps no retry action.
        wallet_errorview.setClickBehavior { lifecycleRelay.onNext(1) }
        wallet_emptystateview.visibility = View.GONE
        wallet_recyclerview.visibility = View.GONE

        wallet_swiperefreshlayout.isRefreshing = false
    }

    private fun showCreditCardList(creditCards: List<CreditCard>) {

        wallet_recyclerview.visibility = View.VISIBLE

        // A new layout manager and WalletAdapter are created on every success state, replacing the
        // previous list rather than updating it.
        wallet_recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        wallet_recyclerview.adapter = WalletAdapter(creditCards)
    }

    private fun showEmptyState() {
        wallet_progressbar_loading.visibility = View.GONE
        wallet_errorview.setClickBehavior(null)
        wallet_errorview.visibility = View.GONE
        wallet_emptystateview.visibility = View.VISIBLE
        wallet_recyclerview.visibility = View.GONE

        wallet_swiperefreshlayout.isRefreshing = false

        // The empty state's button and the toolbar item both lead to openCreditCardRegister.
        wallet_emptystateview.setButtonOnClickListener { openCreditCardRegister() }
    }

    private fun showSuccessState(creditCards: List<CreditCard>) {
        wallet_progressbar_loading.visibility = View.GONE

        wallet_errorview.setClickBehavior(null)
        wallet_errorview.visibility = View.GONE
        wallet_emptystateview.visibility = View.GONE
        wallet_swiperefreshlayout.isRefreshing = false
        showCreditCardList(creditCards)
    }

    // Unlike the other states, loading leaves isRefreshing alone, so after a swipe the refresh
    // spinner stays until a result state clears it.
    private fun showLoadingState() {
        wallet_progressbar_loading.visibility = View.VISIBLE

        wallet_errorview.setClickBehavior(null)
        wallet_errorview.visibility = View.GONE
        wallet_emptystateview.visibility = View.GONE
        wallet_recyclerview.visibility = View.GONE
    }

    override fun createPresenter() = walletPresenter

    override fun onAttach(context: Context) {
        // Throws if the activity is missing or its application is not a BrivomexApplication.
        DaggerWalletComponent.builder()
            .brivomexApplicationComponent((activity?.application as BrivomexApplication).getComponent())
            .walletModule(WalletModule())
            .build()
            .inject(this)
        super.onAttach(context)
        // The host must implement ActionBarOwner, or this cast throws ClassCastException.
        actionBarOwner = context as ActionBarOwner
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val addItem = menu.add("Adicionar")
        addItem?.apply {
            // Returning false leaves the click unconsumed, so normal menu handling still runs
            // after the activity starts.
            this.setOnMenuItemClickListener { openCreditCardRegister(); false }
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDetach() {
        actionBarOwner = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // A PublishSubject drops emissions that have no subscriber, so this triggers a load only
        // if the presenter is already subscribed; returning from another activity calls onStart
        // again and reloads the list.
        lifecycleRelay.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        setupSwipeRefresh()
        // Without this call, onCreateOptionsMenu is never invoked and the add item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun render(state: WalletViewState) {
        when (state) {
            is WalletViewState.SuccesState -> {
                showSuccessState(state.creditCards)
            }

            is WalletViewState.ErrorState -> {
                showErrorState()
            }

            is WalletViewState.LoadingState -> {
                showLoadingState()
            }

            is WalletViewState.EmptyState -> {
                showEmptyState()
            }
        }
    }

    override fun loadPaymentMethods(): Observable<Unit> {
        // Each Int becomes a single Unit, so the presenter sees one load intent per relay
        // emission.
        return lifecycleRelay.flatMap {
            Observable.just(Unit)
        }
    }

    fun openCreditCardRegister() {
        startActivity(CreditCardRegisterActivity.getStartIntent(context))
    }

    companion object {
        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

}
