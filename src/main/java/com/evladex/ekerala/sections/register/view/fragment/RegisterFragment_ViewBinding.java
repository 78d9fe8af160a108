/*
 * Fills the fragment's six view fields from the inflated layout by ID and type, and clears them
 * again on unbind. A lookup throws if the ID is missing or the view has a different type, and the
 * quoted field name appears only in that exception's message. After unbind, the fragment's view
 * fields are null until it is bound again.
 */
package com.evladex.ekerala.sections.register.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.mEdtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEdtMobileNumber'", EditText.class);
    target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEdtConfirmPassword'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEdtPassword'", EditText.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEdtName'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mBtnSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mBtnSignIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // unbind works only once; because target is nulled before the fields are cleared, a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtMobileNumber = null;
    target.mEdtConfirmPassword = null;
    target.mEdtPassword = null;
    target.mEdtName = null;
    target.mBtnRegister = null;
    target.mBtnSignIn = null;
  }
}
