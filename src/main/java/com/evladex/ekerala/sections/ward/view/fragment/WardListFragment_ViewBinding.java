/*
 * Fills WardListFragment's three view fields from an inflated layout and clears them again.
 * ButterKnife.bind(this, view) in onCreateView relies on this binding. The constructor is marked
 * for the UI thread, and unbind may run once only.
 */
package com.evladex.ekerala.sections.ward.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class WardListFragment_ViewBinding implements Unbinder {
  private WardListFragment target;

  @UiThread
  public WardListFragment_ViewBinding(WardListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that error message.
    target.mWardRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mWardRv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardListFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWardRv = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
