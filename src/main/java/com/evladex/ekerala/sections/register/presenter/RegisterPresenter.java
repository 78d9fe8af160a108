/*
 * Connects the register view to the interactor. getRegisterOtp forwards the phone number and
 * device ID, and each of the interactor's three outcomes goes unchanged to the matching view
 * callback.
 */
package com.evladex.ekerala.sections.register.presenter;

import com.evladex.ekerala.sections.register.RegisterListener;
import com.evladex.ekerala.sections.register.interactor.RegisterInteractor;

public class RegisterPresenter implements RegisterListener.RegisterInteractorListener {

    private RegisterListener.RegisterViewListener mListener;

    /**
     * Built during field initialisation with this presenter as its listener, so it exists before
     * the constructor body runs and every reply comes back here.
     */
    private RegisterInteractor mInteractor = new RegisterInteractor(this);

    public RegisterPresenter(RegisterListener.RegisterViewListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onFailureInteractor(String message) {
        mListener.onFailureSendOTP(message);
    }

    @Override
    public void onSuccessInteractor(String message) {
        mListener.onSuccessSendOTP(message);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void getRegisterOtp(String phone, String deviceId) {
        mInteractor.sendOTP(phone, deviceId);
    }
}
