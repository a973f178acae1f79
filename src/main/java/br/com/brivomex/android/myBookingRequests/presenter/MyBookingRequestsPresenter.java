/*
 * Contract for presenters that load a user's booking requests into a MyBookingRequestsView through
 * the Mosby presenter lifecycle.
 */
package br.com.brivomex.android.myBookingRequests.presenter;

import br.com.brivomex.android.myBookingRequests.ui.fragment.MyBookingRequestsView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface MyBookingRequestsPresenter
    extends MvpPresenter<MyBookingRequestsView> {

  void loadRequests(boolean pullToRefresh);
}
