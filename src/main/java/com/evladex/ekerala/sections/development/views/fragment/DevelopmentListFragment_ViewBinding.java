/*
 * Binds DevelopmentListFragment's recycler view, no-data text and swipe layout to views found by
 * id in the given root, and clears them on unbind. The fragment binds against its inflated root in
 * onCreateView, so that root must contain all three ids.
 */
package com.evladex.ekerala.sections.development.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class DevelopmentListFragment_ViewBinding implements Unbinder {
  private DevelopmentListFragment target;

  @UiThread
  public DevelopmentListFragment_ViewBinding(DevelopmentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // and names the field in the message.
    target.mDevelopmentRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDevelopmentRv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopmentListFragment target = this.target;
    // Unbinding twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevelopmentRv = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
