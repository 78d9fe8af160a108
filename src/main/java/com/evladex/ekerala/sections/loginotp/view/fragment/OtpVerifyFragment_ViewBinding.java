/*
 * Looks up the pin view, submit button and resend text in the given layout by id and assigns them
 * to OtpVerifyFragment's fields, and throws if any is missing or has the wrong type. unbind nulls
 * those three fields and forgets the fragment, so a second unbind throws IllegalStateException
 * instead of clearing again.
 */
package com.evladex.ekerala.sections.loginotp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.evladex.ekerala.R;

public class OtpVerifyFragment_ViewBinding implements Unbinder {
  private OtpVerifyFragment target;

  @UiThread
  public OtpVerifyFragment_ViewBinding(OtpVerifyFragment target, View source) {
    this.target = target;

    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'mPinView'", PinView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mTvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'mTvResend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinView = null;
    target.mBtnSubmit = null;
    target.mTvResend = null;
  }
}
