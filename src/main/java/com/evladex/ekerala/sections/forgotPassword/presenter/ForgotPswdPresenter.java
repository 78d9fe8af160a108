/*
 * Bridges the interactor and the fragment. The fragment asks for an OTP through getResetPswdOtp,
 * and each interactor callback is forwarded unchanged to the matching view method.
 */
package com.evladex.ekerala.sections.forgotPassword.presenter;

import com.evladex.ekerala.sections.forgotPassword.ForgotPswdListener;
import com.evladex.ekerala.sections.forgotPassword.Interactor.ForgotPswdInteractor;

public class ForgotPswdPresenter implements ForgotPswdListener.ForgotPswdInteractorListener {
    private ForgotPswdListener.ForgotPswdViewListener mListener;
    private ForgotPswdInteractor mInteractor;

    public ForgotPswdPresenter(ForgotPswdListener.ForgotPswdViewListener mListener) {
        this.mListener = mListener;
        // Passing this makes the presenter the interactor's listener, so creating the presenter is
        // all the wiring the flow needs.
        this.mInteractor = new ForgotPswdInteractor(this);
    }

    public void getResetPswdOtp(String mob, String deviceId) {
        mInteractor.sendOTP(mob, deviceId);
    }

    @Override
    public void onFailureInteractor(String message) {
        mListener.onFailureGetOtp(message);
    }

    @Override
    public void onSuccessInteractor(String message) {
        mListener.onSuccessGetOtp(message);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }
}
