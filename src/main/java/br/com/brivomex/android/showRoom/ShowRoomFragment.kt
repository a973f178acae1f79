/*
 * Builds one show-room page from a layout chosen by position and wires its controls to the host
 * activity. newInstance stores the layout id in the arguments, onCreateView inflates that layout,
 * and onViewCreated pads the barrier view and binds the clicks. onAttach stores the host as
 * ShowRoomActivityContract, which every click handler calls. That cast fails if the host does not
 * implement the contract.
 */
package br.com.brivomex.android.showRoom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.addStatusBarPadding
import com.jakewharton.rxbinding2.view.RxView

class ShowRoomFragment : Fragment() {

    companion object {
        /**
         * Index i holds the layout for pager position i. The list size, eight, sets the page
         * count, and its lastIndex, 7, marks the final page.
         */
        private val layoutResIds = listOf(
                R.layout.item_showroom,
                R.layout.item_showroom_2,
                R.layout.item_showroom_3,
                R.layout.item_showroom_4,
                R.layout.item_showroom_5,
                R.layout.item_showroom_6,
                R.layout.item_showroom_7,
                R.layout.item_showroom_8

        )

        fun getLayoutResIds() = layoutResIds

        /**
         * A position outside 0..7 makes the list lookup throw IndexOutOfBoundsException.
         */
        fun newInstance(position: Int) =
                ShowRoomFragment()
                        .apply {
                            arguments = Bundle().apply { putInt("LAYOUT_RES_KEY", getLayoutResIds()[position]) }
                        }
    }

    private lateinit var showRoomActivityContract: ShowRoomActivityContract

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // ShowRoomActivityContract.
        showRoomActivityContract = context as ShowRoomActivityContract
    }

    /**
     * Falls back to the first page layout only when the arguments bundle is null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(arguments?.getInt("LAYOUT_RES_KEY")
                    ?: R.layout.item_showroom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBarrierView()

        bindClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Applies addStatusBarPadding to the barrierView, since the activity draws under a transparent
     * status bar.
     */
    private fun hideBarrierView() =
            requireView()
                    .findViewById<FrameLayout>(R.id.barrierView)
                    .let { view ->
                        view.addStatusBarPadding()
                    }

    // Each page layout holds only some of these views, so missing ones are skipped
    @SuppressLint("CheckResult")
    private fun bindClicks() {
        // When findViewById returns null, RxView.clicks throws and the catch leaves that control
        // unbound. The subscriptions are not stored, which is why CheckResult is suppressed.
        try {
            RxView.clicks(requireView().findViewById<Button>(R.id.skipButton))
                    .subscribe { showRoomActivityContract.requestSkip() }
        } catch (throwable: Throwable) {
        }

        try {
            // skipContainer sends the same skip request as skipButton, so a page may offer either
            // one.
            RxView.clicks(requireView().findViewById<FrameLayout>(R.id.skipContainer))
                    .subscribe { showRoomActivityContract.requestSkip() }
        } catch (throwable: Throwable) {
        }

        try {
            RxView.clicks(requireView().findViewById<Button>(R.id.nextButton))
                    .subscribe { showRoomActivityContract.requestNext() }
        } catch (throwable: Throwable) {
        }

        try {
            // Tapping this image asks for page 0.
            RxView.clicks(requireView().findViewById<ImageView>(R.id.firstPageImage))
                    .subscribe { showRoomActivityContract.requestFirst() }
        } catch (throwable: Throwable) {
        }

        try {
            // Asks for the final page directly, with no intermediate steps.
            RxView.clicks(requireView().findViewById<Button>(R.id.lastButton))
                    .subscribe { showRoomActivityContract.requestLast() }
        } catch (throwable: Throwable) {
        }

        try {
            // The activity feeds this request to its previousScreen intent, so the button name
            // fixes the resulting action.
            RxView.clicks(requireView().findViewById<Button>(R.id.previousButton))
                    .subscribe { showRoomActivityContract.requestPrevious() }
        } catch (throwable: Throwable) {
        }

        try {
            RxView.clicks(requireView().findViewById<Button>(R.id.loginButton))
                    .subscribe { showRoomActivityContract.onLoginClick() }
        } catch (throwable: Throwable) {
        }

        try {
            // clientLayout and partnerLayout start the activity's two register flows.
            RxView.clicks(requireView().findViewById<ConstraintLayout>(R.id.clientLayout))
                    .subscribe { showRoomActivityContract.onClientClick() }
        } catch (throwable: Throwable) {
        }

        try {
            RxView.clicks(requireView().findViewById<ConstraintLayout>(R.id.partnerLayout))
                    .subscribe { showRoomActivityContract.onPartnerClick() }
        } catch (throwable: Throwable) {
        }

        try {
            RxView.clicks(requireView().findViewById<Button>(R.id.helpButton))
                    .subscribe { showRoomActivityContract.onHelpClick() }
        } catch (throwable: Throwable) {
        }


    }
}
