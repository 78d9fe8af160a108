package com.evladex.ekerala.sections.login.presenter;

import android.content.Context;

import com.evladex.ekerala.sections.login.LoginInterface;
import com.evladex.ekerala.sections.login.interactor.LoginInteractor;

/**
 * Forwards calls to LoginInteractor with the same view. That view receives every success and
 * failure.
 */
public class LoginPresenter implements LoginInterface.signInPresenter {

    private LoginInterface.SignInView signInView;
    private LoginInteractor loginInteractor;

    public LoginPresenter(Context mContext, LoginInterface.SignInView signInView) {
        this.signInView = signInView;
        loginInteractor = new LoginInteractor(mContext);
    }

    @Override
    public void validateAndLogin(String mobileNumber, String password, String deviceId) {
        loginInteractor.doLogin(mobileNumber, password, signInView, deviceId);
    }

    /**
     * The OTP path is not part of signInPresenter, so callers must hold a LoginPresenter to use
     * it.
     */
    public void validateLoginOtp(String mobileNumber, String deviceID) {
        loginInteractor.doLoginWithOTP(mobileNumber, deviceID, signInView);

    }
}
