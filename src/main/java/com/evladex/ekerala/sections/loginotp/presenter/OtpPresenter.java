/*
 * Sits between a view-side OtpVerifyListener and an OtpInteractor that it creates with itself as
 * the listener. Its public methods forward requests to the interactor, and each interactor
 * callback is passed to the matching view callback under a new name.
 */
package com.evladex.ekerala.sections.loginotp.presenter;

import com.evladex.ekerala.models.response.otp.OtpResponse;
import com.evladex.ekerala.sections.loginotp.Interactor.OtpInteractor;
import com.evladex.ekerala.sections.loginotp.OtpListener;

public class OtpPresenter implements OtpListener.OtpInteractorListener {
    private OtpInteractor mInteractor;
    private OtpListener.OtpVerifyListener mListener;

    public OtpPresenter(OtpListener.OtpVerifyListener mListener) {
        // Passing this before mListener is assigned causes no callback, because requests are only
        // sent from the methods below, after construction.
        mInteractor = new OtpInteractor(this);
        this.mListener = mListener;
    }

    public void verifyOtp(String deviceId, String phoneOtp, String mobileNumber, boolean isResisted) {

        mInteractor.doVerifyOtp(deviceId, phoneOtp, mobileNumber, isResisted);
    }

    @Override
    public void onSuccess(OtpResponse verifyResponse) {
        mListener.onSuccessVerifyOtp(verifyResponse);
    }

    /**
     * The interactor calls this message variant only from the verification request, so it maps to
     * onFailureVerifyOtp.
     */
    @Override
    public void onFailure(String message) {
        mListener.onFailureVerifyOtp(message);
    }


    @Override
    public void onSuccessRegisterInteractor(String message) {
        mListener.onSuccessRegister(message);
    }

    @Override
    public void onFailureRegisterInteractor(String message) {
        mListener.onFailureRegister(message);
    }

    @Override
    public void onSuccessResendOtpInteractor(String message) {
        mListener.onSuccessResendOtp(message);
    }

    @Override
    public void onFailureResendOtpInteractor(String message) {
        mListener.onFailureResendOtp(message);
    }

    /**
     * Network failures and bodyless replies from any of the three requests arrive here and are
     * passed on unchanged.
     */
    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void doRegister(String deviceId, String name, String mobileNumber, String pass, String accessToken, String type) {
        mInteractor.doUsersRegistration(deviceId, name, mobileNumber, pass, accessToken, type);
    }

    public void resendOtp(String number, String deviceId, Boolean isRegister) {
        mInteractor.resendOtp(number, deviceId, isRegister);


    }
}
