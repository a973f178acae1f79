/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout and clears
 * them again on unbind. The constructor looks up each id as a required view of the declared type,
 * so a missing id or a wrong type fails at bind time rather than on first use. unbind works once:
 * it drops the stored target first and throws on any later call.
 */
package br.com.brivomex.android.myCars.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.ErrorView;
import br.com.brivomex.android.customViews.view.MonthlyCardView;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.customViews.view.NoConnectionView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCarsListFragment_ViewBinding implements Unbinder {

  private br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment target;

  public MyCarsListFragment_ViewBinding(
      br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or of another
    // type.
    target.carsRecyclerView = Utils.findRequiredViewAsType(source, R.id.carsRecyclerView, "field 'carsRecyclerView'", RecyclerView.class);
    target.brivomexLoadingView = Utils.findRequiredViewAsType(source, R.id.brivomexLoadingView, "field 'brivomexLoadingView'", BrivomexLoadingView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.emptyState, "field 'emptyState'", ViewStub.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefreshLayout'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    target.monthlyCardView = Utils.findRequiredViewAsType(source, R.id.monthlyCardView, "field 'monthlyCardView'", MonthlyCardView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.noConnectionView, "field 'noConnectionView'", NoConnectionView.class);
  }

  @Override
  public void unbind() {
    br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment target = this.target;
    // A second unbind throws IllegalStateException, so onDestroyView must call it exactly once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared before the fields so the guard above catches any repeat call.
    this.target = null;

    target.carsRecyclerView = null;
    target.brivomexLoadingView = null;
    target.emptyState = null;
    target.pullToRefreshLayout = null;
    target.errorView = null;
    target.monthlyCardView = null;
    target.noConnectionView = null;
  }
}
