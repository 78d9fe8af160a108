package com.evladex.ekerala.sections.loginotp;

import com.evladex.ekerala.models.response.otp.OtpResponse;

/**
 * Holds the two OTP callback contracts. The interactor reports to the presenter through
 * OtpInteractorListener, and the presenter passes results to the view through OtpVerifyListener.
 */
public class OtpListener {

    public interface OtpVerifyListener {
        void onSuccessVerifyOtp(OtpResponse verifyResponse);

        void onFailureVerifyOtp(String message);

        void onSuccessRegister(String message);

        void onFailureRegister(String message);

        void onSuccessResendOtp(String message);

        void onFailureResendOtp(String message);

        /**
         * Called with no message when a request fails at the network level or gets an HTTP error
         * status without a body, rather than a server status.
         */
        void onFailure();
    }

    public interface OtpInteractorListener {
        void onSuccess(OtpResponse verifyResponse);

        void onFailure(String message);

        void onSuccessRegisterInteractor(String message);

        void onFailureRegisterInteractor(String message);

        void onSuccessResendOtpInteractor(String message);

        void onFailureResendOtpInteractor(String message);

        void onFailure();
    }
}
