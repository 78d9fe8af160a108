/*
 * Binds the recycler view, no-data text and swipe-refresh layout of StaffListFragment from its
 * inflated layout, and clears the three fields on unbind. Each lookup throws when its id is
 * missing or the view has another type. unbind nulls its target reference first, so a second call
 * throws IllegalStateException.
 */
package com.evladex.ekerala.sections.staff.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

/**
 * Represents {@code StaffListFragment_ViewBinding}
 *
 */
public class StaffListFragment_ViewBinding implements Unbinder {
  private StaffListFragment target;

  @UiThread
  public StaffListFragment_ViewBinding(StaffListFragment target, View source) {
    this.target = target;

    // Looked up in the view passed in by the fragment, not in the activity's window.
    target.mStaffListRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mStaffListRV'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaffListRV = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
