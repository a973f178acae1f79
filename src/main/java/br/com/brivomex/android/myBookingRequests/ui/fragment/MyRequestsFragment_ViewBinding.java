/*
 * Binds MyRequestsFragment's six view fields from an inflated root and clears them again on
 * unbind. The constructor runs when ButterKnife.bind is called in onCreateView, and unbind is
 * called from onDestroyView. The stored target reference is what allows exactly one unbind.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.ErrorView;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.customViews.view.NoConnectionView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRequestsFragment_ViewBinding implements Unbinder {
  private MyRequestsFragment target;

  public MyRequestsFragment_ViewBinding(MyRequestsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at bind time, and
    // the message names the field.
    target.requestsList = Utils.findRequiredViewAsType(source, R.id.requestsList, "field 'requestsList'", RecyclerView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.noConnectionView, "field 'noConnectionView'", NoConnectionView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", FrameLayout.class);
    target.brivomexLoadingView = Utils.findRequiredViewAsType(source, R.id.brivomexLoadingView, "field 'brivomexLoadingView'", BrivomexLoadingView.class);
  }

  @Override
  public void unbind() {
    MyRequestsFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no fragment reference afterwards.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance itself may live on.
    target.requestsList = null;
    target.noConnectionView = null;
    target.pullToRefreshLayout = null;
    target.errorView = null;
    target.footer = null;
    target.brivomexLoadingView = null;
  }
}
