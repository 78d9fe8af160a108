/*
 * Binds the recycler view, the no data text and the refresh layout of ApplicationListFragment.
 * Each one is looked up in source by id and type and must be present. unbind nulls all three, so
 * the fragment no longer holds views that have been destroyed.
 */
package com.evladex.ekerala.sections.application.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ApplicationListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees the null and throws IllegalStateException.
   */
  private ApplicationListFragment target;

  @UiThread
  public ApplicationListFragment_ViewBinding(ApplicationListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mSwipeRefresh = null;
  }
}
