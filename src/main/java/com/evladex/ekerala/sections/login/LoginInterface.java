/*
 * Three contracts for sign-in: the presenter checks the input, the interactor runs the network
 * calls, and the view receives each result.
 */
package com.evladex.ekerala.sections.login;

import com.evladex.ekerala.models.response.Login.DataItem;

import java.util.List;

public interface LoginInterface {
    interface signInPresenter {

        void validateAndLogin(String mobileNumber, String password, String deviceId);
    }

    interface LoginInteractorInterface {

        void doLogin(String mobileNumber, String password, SignInView signInView, String deviceId);

        void doLoginWithOTP(String mobileNumber, String deviceId, SignInView signInView);

    }

    interface SignInView {

        void onInvalidMobile(String message);

        void onInvalidPassword(String message);

        void onSignInFailure(String error);

        /**
         * data is null after an OTP login, so implementations must handle a null list.
         */
        void onSignInSuccess(String message, List<DataItem> data);

    }
}
