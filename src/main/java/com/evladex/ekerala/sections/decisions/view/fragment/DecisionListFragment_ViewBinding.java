/*
 * Binds DecisionListFragment's three view fields to views looked up by id under the given root
 * view. unbind sets them back to null. The constructor must run after the fragment's layout is
 * inflated, and unbind may be called only once.
 */
package com.evladex.ekerala.sections.decisions.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class DecisionListFragment_ViewBinding implements Unbinder {
  private DecisionListFragment target;

  @UiThread
  public DecisionListFragment_ViewBinding(DecisionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type. The
    // quoted field name appears in that error message.
    target.mDecisionRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDecisionRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecisionListFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDecisionRv = null;
    target.mSwipeRefreshLayout = null;
    target.mNoData = null;
  }
}
