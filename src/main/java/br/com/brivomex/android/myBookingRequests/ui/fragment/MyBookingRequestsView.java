package br.com.brivomex.android.myBookingRequests.ui.fragment;

import android.util.Pair;

import br.com.brivomex.android.model.BookingsDTO;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

/**
 * Model is a pair: bookings plus a flag the fragment stores as bank-registered.
 */
public interface MyBookingRequestsView extends MvpLceView<Pair<BookingsDTO, Boolean>> {

}
