/*
 * Connects the three view fields of EmployeesCategoryFragment to their views in the inflated
 * layout, and empties them again on unbind. The constructor looks up each id in source and throws
 * if a view is missing or of another type. unbind nulls the fields and allows only one call.
 */
package com.evladex.ekerala.sections.employees.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EmployeesCategoryFragment_ViewBinding implements Unbinder {
  private EmployeesCategoryFragment target;

  @UiThread
  public EmployeesCategoryFragment_ViewBinding(EmployeesCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeesCategoryFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
