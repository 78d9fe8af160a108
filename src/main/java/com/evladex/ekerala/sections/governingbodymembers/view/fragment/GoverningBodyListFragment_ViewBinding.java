/*
 * Binds the fragment's seven annotated view fields to views found by id in the source view, and
 * clears them again on unbind. Each lookup is a required one, so a layout missing any of these ids
 * fails when binding rather than leaving a null field.
 */
package com.evladex.ekerala.sections.governingbodymembers.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class GoverningBodyListFragment_ViewBinding implements Unbinder {
  private GoverningBodyListFragment target;

  @UiThread
  public GoverningBodyListFragment_ViewBinding(GoverningBodyListFragment target, View source) {
    this.target = target;

    target.mMembersLevel1Rv = Utils.findRequiredViewAsType(source, R.id.rv_level1, "field 'mMembersLevel1Rv'", RecyclerView.class);
    target.mMembersLevel2Rv = Utils.findRequiredViewAsType(source, R.id.rv_level2, "field 'mMembersLevel2Rv'", RecyclerView.class);
    target.mMembersLevel3Rv = Utils.findRequiredViewAsType(source, R.id.rv_level3, "field 'mMembersLevel3Rv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_NoData, "field 'mNoData'", AppCompatTextView.class);
    target.mLevel2Divider = Utils.findRequiredView(source, R.id.viewleve2, "field 'mLevel2Divider'");
    target.mLevel1Divider = Utils.findRequiredView(source, R.id.viewleve1, "field 'mLevel1Divider'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoverningBodyListFragment target = this.target;
    // Unbind may run only once per binding; the target reference is dropped first, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding the old view tree after its view is
    // destroyed.
    target.mMembersLevel1Rv = null;
    target.mMembersLevel2Rv = null;
    target.mMembersLevel3Rv = null;
    target.mNoData = null;
    target.mLevel2Divider = null;
    target.mLevel1Divider = null;
    target.mSwipeRefreshLayout = null;
  }
}
