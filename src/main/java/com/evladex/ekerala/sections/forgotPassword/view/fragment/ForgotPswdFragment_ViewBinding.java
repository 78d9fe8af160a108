/*
 * Binds the four views of ForgotPswdFragment. The constructor looks up each one by id in the
 * inflated view as the given type and stores it in the fragment's field, and unbind clears those
 * fields again.
 */
package com.evladex.ekerala.sections.forgotPassword.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ForgotPswdFragment_ViewBinding implements Unbinder {
    private ForgotPswdFragment target;

    @UiThread
    public ForgotPswdFragment_ViewBinding(ForgotPswdFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // another type.
        target.mEdtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEdtMobileNumber'", EditText.class);
        target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEdtConfirmPassword'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEdtPassword'", EditText.class);
        target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPswdFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtMobileNumber = null;
        target.mEdtConfirmPassword = null;
        target.mEdtPassword = null;
        target.mBtnReset = null;
    }
}
