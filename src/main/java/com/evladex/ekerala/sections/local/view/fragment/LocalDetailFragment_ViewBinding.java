/*
 * Fills LocalDetailFragment's list, refresh layout and empty-state text fields from the fragment's
 * inflated view, and sets them back to null on unbind.
 */
package com.evladex.ekerala.sections.local.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class LocalDetailFragment_ViewBinding implements Unbinder {
  private LocalDetailFragment target;

  @UiThread
  public LocalDetailFragment_ViewBinding(LocalDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view lacks the id or holds another view type, so a mismatched
    // layout fails during onCreateView and not later.
    target.mLocalDetailRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mLocalDetailRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDetailFragment target = this.target;
    // Unbinding twice throws. After unbind the three view fields are null, so code that touches
    // them must run only while the fragment is bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalDetailRv = null;
    target.mSwipeRefreshLayout = null;
    target.mNoData = null;
  }
}
