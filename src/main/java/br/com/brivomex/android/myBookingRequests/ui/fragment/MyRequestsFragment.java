/*
 * Shared booking-request list screen built on a Mosby loading-content-error fragment and extended
 * by the customer and partner screens. onStart checks connectivity and either shows the
 * no-connection view or asks the presenter to load. The presenter answers through setData, which
 * caches the bookings and stores the bank flag, and then through showContent, which chooses
 * between the list and the empty state. Pull-to-refresh, error retry and no-connection retry all
 * re-enter loadData. Subclasses supply the adapter, the binding, the empty state, injection and
 * the presenter.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brivomex.android.MvpBaseLceFragment;
import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.ActionBarOwner;
import br.com.brivomex.android.customViews.view.ErrorView;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.customViews.view.NoConnectionView;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.myBookingRequests.presenter.MyBookingRequestsPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public abstract class MyRequestsFragment
    extends MvpBaseLceFragment<RecyclerView, Pair<BookingsDTO, Boolean>, MyBookingRequestsView, MyBookingRequestsPresenter>
    implements MyBookingRequestsView {

  @BindView(R.id.requestsList) RecyclerView requestsList;
  @BindView(R.id.noConnectionView) NoConnectionView noConnectionView;
  @BindView(R.id.pullToRefreshLayout) SwipeRefreshLayout pullToRefreshLayout;
  @BindView(R.id.errorView) ErrorView errorView;
  @BindView(R.id.footer) FrameLayout footer;
  @BindView(R.id.brivomexLoadingView) BrivomexLoadingView brivomexLoadingView;

  protected View rootView, emptyView;
  protected ActionBarOwner actionBarOwner;
  private Unbinder unbinder;
  private CompositeDisposable disposables;

  @Inject UserPreferences userPreferences;
  @Inject Tracker tracker;

  private List<Booking> bookings;

  /**
   * Uses the throwable's message as it is, which Throwable allows to be null.
   */
  @Override protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    return e.getMessage();
  }

  /**
   * Ignores the passed view and returns the bound field, which is null until onCreateView has
   * bound the views.
   */
  @Override protected RecyclerView findContentView(View view) {
    return requestsList;
  }

  @Override public void loadData(boolean pullToRefresh) {
    presenter.loadRequests(pullToRefresh);
  }

  /**
   * The cached list is what showContent checks next. Example: a pair of (3 bookings, TRUE) caches
   * 3 items, binds the DTO in the subclass and stores true as bank-registered.
   */
  @Override public void setData(Pair<BookingsDTO, Boolean> data) {

    this.bookings = data.first.getBookings();

    bindBookings(data.first);

    userPreferences.setUserBankRegistered(data.second);
  }

  /**
   * emptyView may be null because subclasses create it and onDestroyView clears it.
   */
  @Override public void showLoading(boolean pullToRefresh) {
    super.showLoading(pullToRefresh);
    if (emptyView != null) emptyView.setVisibility(View.GONE);

    // A full-screen load hides the toolbar and a pull-to-refresh keeps it. Example: the first load
    // from onStart passes false, so the toolbar stays hidden until content, an error or the
    // no-connection view shows it again.
    if (pullToRefresh) {
      actionBarOwner.setToolbarVisible(true);
    } else {
      actionBarOwner.setToolbarVisible(false);
    }

    noConnectionView.setVisibility(View.GONE);
  }

  /**
   * Stops the refresh spinner if one is running and brings back the toolbar hidden by a
   * full-screen load.
   */
  @Override public void showError(Throwable e, boolean pullToRefresh) {
    super.showError(e, pullToRefresh);
    if (pullToRefreshLayout.isRefreshing()) pullToRefreshLayout.setRefreshing(false);
    actionBarOwner.setToolbarVisible(true);
  }

  /**
   * Dependencies are injected first so the fields exist before the rest of attach. The host
   * context must implement ActionBarOwner, or the cast throws ClassCastException.
   */
  @Override public void onAttach(Context context) {
    injectDependencies();
    super.onAttach(context);
    actionBarOwner = (ActionBarOwner) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created once per fragment instance and disposed in onDestroyView.
    disposables = new CompositeDisposable();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Views are bound before initViews and setupAdapter, because subclasses implement both against
    // the bound fields.
    rootView = inflater.inflate(R.layout.fragment_my_requests_list, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    initViews();

    // Each view creation records one visit event for the requests screen.
    VisitEvent visit = new VisitEvent(getString(R.string.requests_screen));
    tracker.track(visit, getActivity());

    setupAdapter();

    // Both listeners lead back to loadData; only the pull-to-refresh path checks connectivity
    // first.
    pullToRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
    errorView.setClickBehavior(this::onErrorRetry);
    return rootView;
  }

  @Override public void onDestroyView() {
    // Clearing emptyView after unbinding lets the null checks in showLoading and showContent skip
    // it until a subclass sets it again.
    if(disposables != null && !disposables.isDisposed()) disposables.dispose();
    super.onDestroyView();
    // Unbinding nulls all six bound views, and a second unbind throws IllegalStateException.
    unbinder.unbind();
    emptyView = null;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Every toolbar call in this class dereferences actionBarOwner without a null check, so those
    // calls must only run while the fragment is attached.
    actionBarOwner = null;
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every start, not only the first, so returning to the screen reloads the list. When
    // offline, no request is made.
    if(!ExtensionKt.isNetworkAvailable(getContext())) {
      showNoConnection();
    } else {
      loadData(false);
    }
  }

  @Override public void showContent() {
    super.showContent();

    if(pullToRefreshLayout.isRefreshing()) pullToRefreshLayout.setRefreshing(false);

    // A null or empty cached list goes to the empty state. Example: zero bookings calls
    // showEmptyState, and two bookings calls showBookings.
    if(bookings != null && bookings.size() != 0) {
      if(emptyView != null) emptyView.setVisibility(View.GONE);
      noConnectionView.setVisibility(View.GONE);
      showBookings(bookings);
    } else {
      showEmptyState();
    }

    actionBarOwner.setToolbarVisible(true);

    // Subclass hook that runs after every content display, whether the list is empty or not.
    onContentShown();
  }

  protected abstract void setupAdapter();

  /**
   * Called from setData with the whole DTO, before the bank flag is stored.
   */
  protected abstract void bindBookings(BookingsDTO bookings);

  /**
   * Package-private, so implementing subclasses must live in this package.
   */
  abstract void showBookings(List<Booking> bookings);

  /**
   * Called from showContent when the cached list is null or empty.
   */
  public abstract void showEmptyState();

  protected abstract void initViews();

  /**
   * Called at the start of onAttach, before super.onAttach.
   */
  protected abstract void injectDependencies();

  protected abstract void onContentShown();

  /**
   * An offline pull stops the spinner and shows the no-connection view instead of calling the
   * presenter.
   */
  private void onPullToRefresh() {
    if(!ExtensionKt.isNetworkAvailable(getContext())) {
      showNoConnection();
    } else {
      loadData(true);
    }
  }

  /**
   * The error view's retry does a full-screen load (false) with no connectivity check.
   */
  private void onErrorRetry(View v) {
    loadData(false);
  }

  /**
   * While still offline, only a long toast appears and the no-connection view stays up; once
   * online, a full-screen load runs.
   */
  private void onNoConnectionRetry(View v) {
    if(!ExtensionKt.isNetworkAvailable(getContext())) {
      Toast.makeText(getContext(), "A conexão não foi reestabelecida", Toast.LENGTH_LONG).show();
    } else {
      loadData(false);
    }
  }

  /**
   * Sets the retry click handler again each time the view is shown.
   */
  private void showNoConnection() {
    if(pullToRefreshLayout.isRefreshing()) pullToRefreshLayout.setRefreshing(false);
    noConnectionView.setVisibility(View.VISIBLE);
    noConnectionView.setClickBehavior(this::onNoConnectionRetry);

    actionBarOwner.setToolbarVisible(true);
  }

  /**
   * Subclasses supply the presenter, and Mosby stores it in presenter, which loadData calls.
   */
  @Override public abstract MyBookingRequestsPresenter createPresenter();
}
