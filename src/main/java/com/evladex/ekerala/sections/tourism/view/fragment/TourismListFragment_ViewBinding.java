/*
 * Connects TourismListFragment's three view fields to views in the inflated layout by id, and
 * clears them again on unbind. Each lookup throws when the id is absent or the view has another
 * type, so the layout must contain all three.
 */
package com.evladex.ekerala.sections.tourism.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class TourismListFragment_ViewBinding implements Unbinder {
  private TourismListFragment target;

  @UiThread
  public TourismListFragment_ViewBinding(TourismListFragment target, View source) {
    this.target = target;

    target.mRvTourism = Utils.findRequiredViewAsType(source, R.id.rv_tourism, "field 'mRvTourism'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourismListFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTourism = null;
    target.mTvNoData = null;
    target.mIvBack = null;
  }
}
