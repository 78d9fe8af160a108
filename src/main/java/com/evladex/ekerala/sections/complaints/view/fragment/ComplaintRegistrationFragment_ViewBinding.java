/*
 * Wires a ComplaintRegistrationFragment to its layout. It fills the form fields (name, ward,
 * title, description, subject, other data), the toggle and scroll containers and the submit
 * button. It attaches click handlers to btn_complaints and btn_advices that call onClickComplaints
 * and onClickAdvices. unbind reverses everything: it nulls each field, detaches both click
 * listeners and drops the target.
 */
package com.evladex.ekerala.sections.complaints.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ComplaintRegistrationFragment_ViewBinding implements Unbinder {
  private ComplaintRegistrationFragment target;

  /**
   * Kept so that unbind can detach the click listener from the btn_complaints view.
   */
  private View view7f0a0030;

  /**
   * Kept so that unbind can detach the click listener from the btn_advices view.
   */
  private View view7f0a002f;

  @UiThread
  public ComplaintRegistrationFragment_ViewBinding(final ComplaintRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.complaintadvice_name_et, "field 'mUserName'", TextInputEditText.class);
    target.mPlaceWard = Utils.findRequiredViewAsType(source, R.id.complaintadvice_placeward_et, "field 'mPlaceWard'", TextInputEditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.complaintadvice_title_et, "field 'mTitle'", TextInputEditText.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.complaintadvice_description_et, "field 'mDescription'", TextInputEditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.complaintadvice_submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mToggleLayout = Utils.findRequiredViewAsType(source, R.id.ll_toogle, "field 'mToggleLayout'", LinearLayout.class);
    // Bound as a plain View with no type check; mComplaintsActiveLayout and mSpinnerView below are
    // bound the same way.
    target.mAdvicesActiveLayout = Utils.findRequiredView(source, R.id.layout_toggle_background_active, "field 'mAdvicesActiveLayout'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.complaint_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mComplaintsActiveLayout = Utils.findRequiredView(source, R.id.layout_toggle_background_inactive, "field 'mComplaintsActiveLayout'");
    target.mOtherDataEt = Utils.findRequiredViewAsType(source, R.id.complaintadvice_other_et, "field 'mOtherDataEt'", TextInputEditText.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.tl_other_data, "field 'mOtherLayout'", TextInputLayout.class);
    target.mSpinnerView = Utils.findRequiredView(source, R.id.view_popUp_spinner, "field 'mSpinnerView'");
    target.mSubjectEt = Utils.findRequiredViewAsType(source, R.id.complaintadvice_spinner_et, "field 'mSubjectEt'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complaints, "method 'onClickComplaints'");
    view7f0a0030 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too quickly, so a rapid
    // double tap calls onClickComplaints only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target is the final constructor parameter, so the handler does not depend on
        // this.target, which unbind sets to null.
        target.onClickComplaints();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_advices, "method 'onClickAdvices'");
    view7f0a002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAdvices();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRegistrationFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPlaceWard = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mSubmitBtn = null;
    target.mToggleLayout = null;
    target.mAdvicesActiveLayout = null;
    target.mScrollView = null;
    target.mComplaintsActiveLayout = null;
    target.mOtherDataEt = null;
    target.mOtherLayout = null;
    target.mSpinnerView = null;
    target.mSubjectEt = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // handlers after unbind.
    view7f0a0030.setOnClickListener(null);
    view7f0a0030 = null;
    view7f0a002f.setOnClickListener(null);
    view7f0a002f = null;
  }
}
