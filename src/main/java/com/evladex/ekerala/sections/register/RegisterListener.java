/*
 * Callback interfaces for the registration OTP flow, one for the view and one for the interactor,
 * each with success, message-failure and plain-failure cases.
 */
package com.evladex.ekerala.sections.register;

public class RegisterListener {

    public interface RegisterViewListener {
        void onSuccessSendOTP(String response);

        void onFailureSendOTP(String response);

        void onFailure();
    }


    public interface RegisterInteractorListener {
        void onSuccessInteractor(String response);

        void onFailureInteractor(String response);

        void onFailure();
    }
}
