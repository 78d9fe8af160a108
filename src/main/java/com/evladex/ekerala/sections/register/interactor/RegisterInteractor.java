/*
 * Sends an OTP request and reports the result to one listener. It builds a JSON body from the
 * phone number and device ID and posts it through the shared service's loginWithOTP call. A reply
 * with a body goes to onFailureInteractor or onSuccessInteractor with the server's status message,
 * depending on its error flag. A missing body or a transport failure goes to onFailure with no
 * message.
 */
package com.evladex.ekerala.sections.register.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.register.Response;
import com.evladex.ekerala.sections.register.RegisterListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;

public class RegisterInteractor {

    private RegisterListener.RegisterInteractorListener mListener;

    public RegisterInteractor(RegisterListener.RegisterInteractorListener listener) {
        this.mListener = listener;
    }

    public void sendOTP(String phone, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("deviceId", deviceId);
        body.addProperty("isRegister", false);
        Call<Response> call = Utlities.getServices().loginWithOTP(body);
        // enqueue returns at once, so sendOTP itself reports nothing; the outcome arrives later
        // through exactly one of the two callbacks below.
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // Error responses carry no body; report them as a server failure
                if (response.body() == null) {
                    mListener.onFailure();
                    return;
                }
                // The status error flag alone picks the path, and both paths pass the same message
                // field, so the view shows the server's own text either way.
                if (response.body().getStatus().isError()) {
                    mListener.onFailureInteractor(response.body().getStatus().getMessage());
                } else {
                    mListener.onSuccessInteractor(response.body().getStatus().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });
    }
}
