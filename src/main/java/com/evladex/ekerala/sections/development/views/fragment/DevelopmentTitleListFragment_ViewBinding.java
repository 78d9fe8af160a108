/*
 * Binds the recycler view, empty-state text and swipe layout of DevelopmentTitleListFragment to
 * the views with matching ids in an inflated layout, and later clears them. Each lookup casts to
 * the field's type and names the field if the view is missing. unbind nulls the fields and the
 * target reference, so calling it twice throws IllegalStateException.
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

public class DevelopmentTitleListFragment_ViewBinding implements Unbinder {
  private DevelopmentTitleListFragment target;

  @UiThread
  public DevelopmentTitleListFragment_ViewBinding(DevelopmentTitleListFragment target,
      View source) {
    this.target = target;

    target.mDevelopmentTitleRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDevelopmentTitleRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopmentTitleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevelopmentTitleRv = null;
    target.mNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
