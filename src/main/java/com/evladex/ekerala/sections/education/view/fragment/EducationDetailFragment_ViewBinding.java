/*
 * Connects the detail fragment's three view fields to the views with matching ids in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.evladex.ekerala.sections.education.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EducationDetailFragment_ViewBinding implements Unbinder {
  private EducationDetailFragment target;

  @UiThread
  public EducationDetailFragment_ViewBinding(EducationDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a view of another type.
    target.mEducationDetailsRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mEducationDetailsRV'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEducationDetailsRV = null;
    target.mSwipeRefreshLayout = null;
    target.mNoData = null;
  }
}
