/*
 * Binds LoginFragment's six view fields by id from a root view and clears them again on unbind,
 * holding the target fragment between those two calls.
 */
package com.evladex.ekerala.sections.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // A lookup throws with the quoted field name if the id is missing from the layout or the view
    // has another type, so a layout change surfaces as soon as the fragment binds.
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobileNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'mBtnSignIn'", Button.class);
    target.mTvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mBtnOtpLogin = Utils.findRequiredViewAsType(source, R.id.btn_otp_login, "field 'mBtnOtpLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind() throws the exception above
    // instead of running again.
    this.target = null;

    target.mEtMobileNumber = null;
    target.mEtPassword = null;
    target.mBtnSignIn = null;
    target.mTvForgotPassword = null;
    target.mTvRegister = null;
    target.mBtnOtpLogin = null;
  }
}
