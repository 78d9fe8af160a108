/*
 * Callback contracts for the forgot-password flow: the interactor reports to the presenter, and
 * the presenter reports to the view.
 */
package com.evladex.ekerala.sections.forgotPassword;

public class ForgotPswdListener {

    public interface ForgotPswdViewListener {
        void onFailureGetOtp(String message);
        void onSuccessGetOtp(String message);
        void onFailure();
    }

    public interface ForgotPswdInteractorListener {
        void onFailureInteractor(String message);
        void onSuccessInteractor(String message);
        void onFailure();
    }
}
