/*
 * Wires LoginOtpFragment's number field and submit button to views of the given layout by id, and
 * throws if either view is missing or has the wrong type. unbind nulls both fields and drops the
 * stored fragment, so a second unbind throws IllegalStateException.
 */
package com.evladex.ekerala.sections.loginotp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class LoginOtpFragment_ViewBinding implements Unbinder {
  private LoginOtpFragment target;

  @UiThread
  public LoginOtpFragment_ViewBinding(LoginOtpFragment target, View source) {
    this.target = target;

    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobileNumber'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobileNumber = null;
    target.mBtnSubmit = null;
  }
}
