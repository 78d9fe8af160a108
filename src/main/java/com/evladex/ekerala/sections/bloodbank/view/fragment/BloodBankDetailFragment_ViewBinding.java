/*
 * Connects BloodBankDetailFragment's list, refresh layout and empty-state text to the views of an
 * inflated layout, then nulls them in unbind. Each lookup fails fast if its id is missing or the
 * view has the wrong type, and unbind may run only once per binding.
 */
package com.evladex.ekerala.sections.bloodbank.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class BloodBankDetailFragment_ViewBinding implements Unbinder {
  private BloodBankDetailFragment target;

  @UiThread
  public BloodBankDetailFragment_ViewBinding(BloodBankDetailFragment target, View source) {
    this.target = target;

    // Each view is found by id inside source and cast to the field's type; the quoted field name
    // goes into the error message if the lookup fails.
    target.mBloodBankListRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mBloodBankListRV'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodBankDetailFragment target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views once they are released.
    target.mBloodBankListRV = null;
    target.mSwipeRefreshLayout = null;
    target.mNoData = null;
  }
}
