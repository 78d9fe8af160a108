/*
 * ButterKnife binding for VehicleDetailFragment. The constructor finds the three views in the
 * inflated layout by id and type and stores them in the fragment's fields. unbind clears those
 * fields and the target, so a second call throws.
 */
package com.evladex.ekerala.sections.vehicle.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class VehicleDetailFragment_ViewBinding implements Unbinder {
  private VehicleDetailFragment target;

  @UiThread
  public VehicleDetailFragment_ViewBinding(VehicleDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted name appears in that error.
    target.mVehicleRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mVehicleRV'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoDataTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailFragment target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleRV = null;
    target.mSwipeRefreshLayout = null;
    target.mNoDataTv = null;
  }
}
