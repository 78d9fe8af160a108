/*
 * ButterKnife binding for VehicleListFragment. The constructor finds the grid, the no-data text
 * and the refresh layout by id and type and stores them in the fragment's fields. unbind nulls
 * those fields and the target, so a second call throws.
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

public class VehicleListFragment_ViewBinding implements Unbinder {
  private VehicleListFragment target;

  @UiThread
  public VehicleListFragment_ViewBinding(VehicleListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, naming the quoted field.
    target.mVehicleRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mVehicleRv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleRv = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
