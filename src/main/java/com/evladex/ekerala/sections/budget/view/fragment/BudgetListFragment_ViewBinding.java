/*
 * Fills the fragment's list, no-data text and swipe layout fields from the given root view, and
 * clears them on unbind. Each lookup throws, naming the field, when the id is missing or the view
 * has another type, so a layout without these ids fails at bind time rather than later.
 */
package com.evladex.ekerala.sections.budget.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class BudgetListFragment_ViewBinding implements Unbinder {
  private BudgetListFragment target;

  /**
   * Takes the fragment's inflated root view, which onCreateView passes through
   * ButterKnife.bind(this, view).
   */
  @UiThread
  public BudgetListFragment_ViewBinding(BudgetListFragment target, View source) {
    this.target = target;

    target.mBudgetListRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mBudgetListRV'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetListFragment target = this.target;
    // Unbind may run only once; later calls throw because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBudgetListRV = null;
    target.mTvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
