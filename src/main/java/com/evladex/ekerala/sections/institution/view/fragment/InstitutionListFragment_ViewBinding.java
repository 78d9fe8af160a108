/*
 * Connects InstitutionListFragment's three view fields to views in its inflated layout and clears
 * them again on unbind. ButterKnife.bind creates one of these for each fragment view.
 */
package com.evladex.ekerala.sections.institution.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class InstitutionListFragment_ViewBinding implements Unbinder {
  private InstitutionListFragment target;

  @UiThread
  public InstitutionListFragment_ViewBinding(InstitutionListFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or holds a different view type.
    target.mInstitutionRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mInstitutionRV'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object lives on.
    target.mInstitutionRV = null;
    target.mTvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
