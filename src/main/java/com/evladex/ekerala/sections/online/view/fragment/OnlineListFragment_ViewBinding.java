/*
 * Binds OnlineListFragment's three views for ButterKnife: the constructor finds each view by id in
 * the inflated root and assigns it to the fragment's field, and unbind sets those fields back to
 * null. The three fields must not be private, because they are written from this class.
 */
package com.evladex.ekerala.sections.online.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class OnlineListFragment_ViewBinding implements Unbinder {
  private OnlineListFragment target;

  @UiThread
  public OnlineListFragment_ViewBinding(OnlineListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mOnlineRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mOnlineRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineRv = null;
    target.mNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
