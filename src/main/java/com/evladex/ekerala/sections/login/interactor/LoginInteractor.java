/*
 * Sends sign-in requests through the Retrofit service from Utlities and turns each outcome into
 * one SignInView callback. doLogin posts the number, password and device id as a User.
 * doLoginWithOTP posts a hand-built JSON body instead. Both map a missing body or a transport
 * failure to the error_server text, and a status flagged as an error to the server's own message.
 * mContext is used only to load strings.
 */
package com.evladex.ekerala.sections.login.interactor;

import android.content.Context;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.request.login.User;
import com.evladex.ekerala.models.response.Login.LoginResponse;
import com.evladex.ekerala.sections.login.LoginInterface;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginInteractor implements LoginInterface.LoginInteractorInterface {
    private Context mContext;

    public LoginInteractor(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void doLogin
            (String username, String password, final LoginInterface.SignInView signInView, String deviceId) {

        User mUser = new User(username, password, deviceId);
        Call<LoginResponse> mCall = Utlities.getServices().loginUser(mUser);
        mCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Retrofit leaves body null for unsuccessful HTTP responses, so those count as a
                // server error and never reach getStatus.
                LoginResponse mLoginResponse = response.body();
                if (mLoginResponse == null) {
                    signInView.onSignInFailure(mContext.getString(R.string.error_server));
                    return;
                }
                if (mLoginResponse.getStatus().isError()) {
                    signInView.onSignInFailure(mLoginResponse.getStatus().getMessage());
                } else {
                    // The success path passes the server's message along with the data list from
                    // the response.
                    signInView.onSignInSuccess(mLoginResponse.getStatus().getMessage(),
                            mLoginResponse.getData());
                }
            }


            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // onFailure covers transport errors such as no connection or a parse failure, and
                // the view gets the same generic text as for a missing body.
                call.cancel();
                signInView.onSignInFailure(mContext.getString(R.string.error_server));
            }

        });
    }

    @Override
    public void doLoginWithOTP(String mobileNumber, String deviceID,
                               final LoginInterface.SignInView signInView) {

        // The OTP request body holds phone, deviceId and an isRegister flag set to true.
        JsonObject mParams = new JsonObject();
        mParams.addProperty("phone", mobileNumber);
        mParams.addProperty("deviceId", deviceID);
        mParams.addProperty("isRegister", true);


        Call<com.evladex.ekerala.models.response.register.Response> mCall = Utlities.getServices().loginWithOTP(mParams);
        mCall.enqueue(new Callback<com.evladex.ekerala.models.response.register.Response>() {
            @Override
            public void onResponse(Call<com.evladex.ekerala.models.response.register.Response> call,
                                   Response<com.evladex.ekerala.models.response.register.Response> response) {
                if (response.body() == null) {
                    signInView.onSignInFailure(mContext.getString(R.string.error_server));
                } else if (response.body().getStatus().isError()) {
                    signInView.onSignInFailure(response.body().getStatus().getMessage());
                } else {
                    // No user data comes back on this path, so the view receives null instead of a
                    // list.
                    signInView.onSignInSuccess(response.body().getStatus().getMessage(), null
                    );
                }
            }

            @Override
            public void onFailure(Call<com.evladex.ekerala.models.response.register.Response> call, Throwable t) {
                call.cancel();
                signInView.onSignInFailure(mContext.getString(R.string.error_server));
            }

        });
    }

}
