/*
 * Looks up the recycler view, no-data text and swipe-refresh layout by id in source and assigns
 * them to EmploymentFragment's fields, failing if any is missing or of the wrong type. unbind
 * nulls those fields and clears target, so calling it a second time throws IllegalStateException.
 */
package com.evladex.ekerala.sections.employement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EmploymentFragment_ViewBinding implements Unbinder {
  private EmploymentFragment target;

  @UiThread
  public EmploymentFragment_ViewBinding(EmploymentFragment target, View source) {
    // target is kept only so unbind can reach the fields it must clear.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
