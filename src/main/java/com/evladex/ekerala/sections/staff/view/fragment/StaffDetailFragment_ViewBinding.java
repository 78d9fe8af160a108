/*
 * Binds the five detail views of StaffDetailFragment from the root view the fragment inflates, and
 * clears them on unbind. Binding must happen before the fragment writes into these fields. unbind
 * clears its target reference first, so a second call throws IllegalStateException rather than
 * touching the fragment again.
 */
package com.evladex.ekerala.sections.staff.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

/**
 * Represents {@code StaffDetailFragment_ViewBinding}
 *
 */
public class StaffDetailFragment_ViewBinding implements Unbinder {
  private StaffDetailFragment target;

  @UiThread
  public StaffDetailFragment_ViewBinding(StaffDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a mismatch with
    // the layout is reported at bind time.
    target.mStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staffName, "field 'mStaffName'", AppCompatTextView.class);
    target.mStaffImage = Utils.findRequiredViewAsType(source, R.id.iv_staffImage, "field 'mStaffImage'", ImageView.class);
    target.mStaffDesignation = Utils.findRequiredViewAsType(source, R.id.tv_staffDesignation, "field 'mStaffDesignation'", AppCompatTextView.class);
    target.mStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_staffPhone, "field 'mStaffPhone'", AppCompatTextView.class);
    target.mStaffCallImage = Utils.findRequiredViewAsType(source, R.id.iv_staffPhone, "field 'mStaffCallImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so a reply that writes to them later would fail.
    target.mStaffName = null;
    target.mStaffImage = null;
    target.mStaffDesignation = null;
    target.mStaffPhone = null;
    target.mStaffCallImage = null;
  }
}
