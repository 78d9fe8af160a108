/*
 * Requests a password-reset OTP from the server and reports the outcome to a single listener.
 * sendOTP builds a JSON body with the phone, the device id and isRegister set to true, then
 * enqueues the call with Retrofit. Exactly one of the three listener methods runs for each
 * request: the two interactor methods when a body arrives, and onFailure otherwise.
 */
package com.evladex.ekerala.sections.forgotPassword.Interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.register.Response;
import com.evladex.ekerala.sections.forgotPassword.ForgotPswdListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPswdInteractor {
    /**
     * Set once in the constructor. The presenter passes itself here, so every result flows back
     * through it.
     */
    private ForgotPswdListener.ForgotPswdInteractorListener mListener;

    public ForgotPswdInteractor(ForgotPswdListener.ForgotPswdInteractorListener mListener) {
        this.mListener = mListener;
    }

    public void sendOTP(String mobile, String deviceId) {
        JsonObject postParam = new JsonObject();
        postParam.addProperty("phone", mobile);
        postParam.addProperty("deviceId", deviceId);
        postParam.addProperty("isRegister", true);


        // enqueue returns at once, and Retrofit runs the callback later on the Android main
        // thread.
        Utlities.getServices().loginWithOTP(postParam).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // A status flagged as an error in the response body goes to onFailureInteractor
                // with the server message. Transport failures and an error status without a body
                // go to onFailure instead.
                if (response.body() == null) {
                    mListener.onFailure();
                    return;
                }
                if (response.body().getStatus().isError()) {
                    mListener.onFailureInteractor(response.body().getStatus().getMessage());

                } else {
                    mListener.onSuccessInteractor(response.body().getStatus().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // The failed call is cancelled before the listener hears of the transport failure.
                call.cancel();
                mListener.onFailure();
            }

        });

    }
}
