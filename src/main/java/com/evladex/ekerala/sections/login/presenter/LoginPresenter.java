/*
 * The checks run in order and stop at the first failure, so a bad number hides any password
 * problem. Only validateAndLogin checks input.
 */
package com.evladex.ekerala.sections.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.login.LoginInterface;
import com.evladex.ekerala.sections.login.interactor.LoginInteractor;
import com.evladex.ekerala.utilis.Utlities;

/**
 * Checks the number and password, then forwards calls to LoginInteractor with the same view. That
 * view receives every success and failure.
 */
public class LoginPresenter implements LoginInterface.signInPresenter {

    private LoginInterface.SignInView signInView;
    private LoginInteractor loginInteractor;
    private Context mContext;

    public LoginPresenter(Context mContext, LoginInterface.SignInView signInView) {
        this.signInView = signInView;
        this.mContext = mContext;
        loginInteractor = new LoginInteractor(mContext);
    }

    @Override
    public void validateAndLogin(String mobileNumber, String password, String deviceId) {
        if (!Utlities.getInstance().isValidMobile(mobileNumber)) {
            signInView.onInvalidMobile(mContext.getString(R.string.valid_number));
        } else if (TextUtils.isEmpty(password.trim()) || password.length() > 12 || password.length() < 6) {
            signInView.onInvalidPassword(mContext.getString(R.string.valid_password));
        } else {
            loginInteractor.doLogin(mobileNumber, password, signInView, deviceId);
        }
    }

    /**
     * Sends the OTP request with no input checks, and its results reach the same view.
     */
    public void validateLoginOtp(String mobileNumber, String deviceID) {
        loginInteractor.doLoginWithOTP(mobileNumber, deviceID, signInView);

    }
}
