/*
 * Sends the three requests of the OTP flow as JSON bodies through the Retrofit service from
 * Utlities.getServices(): OTP verification, user registration and OTP resend. Each request is
 * queued asynchronously with enqueue. Each callback checks for a missing body, then the status
 * error flag, and reports to the single OtpInteractorListener given at construction. Verification
 * passes the whole OtpResponse on success, while registration and resend pass only the status
 * message, and all three fall back to the no-argument onFailure().
 */
package com.evladex.ekerala.sections.loginotp.Interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.otp.OtpResponse;
import com.evladex.ekerala.sections.loginotp.OtpListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpInteractor {
    /**
     * Receives the results of all three requests. Each request type has its own success and error
     * callbacks, except the verification error, which uses onFailure(String).
     */
    private OtpListener.OtpInteractorListener mListener;

    public OtpInteractor(OtpListener.OtpInteractorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * OTP verification
     */
    public void doVerifyOtp(String deviceId, String phoneOtp, String mobileNumber, boolean isResister) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", mobileNumber);
        jsonObject.addProperty("otp", phoneOtp);
        jsonObject.addProperty("deviceId", deviceId);
        // The boolean parameter is sent under the key isRegister. Null string arguments are still
        // added, because Gson stores them as JSON null, so a null deviceId yields "deviceId": null
        // rather than a missing key.
        jsonObject.addProperty("isRegister", isResister);
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        Call<OtpResponse> otpResponseCall = Utlities.getServices().verifyOtp(jsonObject);
        otpResponseCall.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // An error status without a body goes to onFailure(). Otherwise the status error
                // flag picks the branch. On success the whole body is passed on; on error, only
                // the status message.
                if (response.body() == null) {
                    mListener.onFailure();
                    return;
                }
                if (response.body().getStatus().isError()) {

                    mListener.onFailure(response.body().getStatus().getMessage());
                } else {
                    mListener.onSuccess(response.body());

                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // All three requests share this transport-failure path, as do their error
                // statuses without a body. The Throwable is not passed on, so the listener cannot
                // tell which request failed.
                call.cancel();
                mListener.onFailure();

            }
        });

    }

    /**
     * User registration
     */
    public void doUsersRegistration(String deviceId, String name, String mobileNumber, String pass, String token, String type) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", mobileNumber);
        // Unlike the other fields, name is left out of the body entirely when null instead of
        // being sent as JSON null.
        if (name != null) {
            jsonObject.addProperty("name", name);
        }
        jsonObject.addProperty("password", pass);
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("type", type);
        Call<com.evladex.ekerala.models.response.register.Response> usersResponseCall =
                Utlities.getServices().usersRegistration("Bearer " + token, jsonObject);
        usersResponseCall.enqueue(new Callback<com.evladex.ekerala.models.response.register.Response>() {
            @Override
            public void onResponse(Call<com.evladex.ekerala.models.response.register.Response> call,
                    Response<com.evladex.ekerala.models.response.register.Response> response) {
                // Uses the same missing-body rule as verification. With a body, the status flag
                // picks the registration error or success callback, and each receives only the
                // status message.
                if (response.body() == null) {
                    mListener.onFailure();
                    return;
                }
                if (response.body().getStatus().isError()) {
                    mListener.onFailureRegisterInteractor(response.body().getStatus().getMessage());
                } else {
                    mListener.onSuccessRegisterInteractor(response.body().getStatus().getMessage());
                }
            }

            @Override
            public void onFailure(Call<com.evladex.ekerala.models.response.register.Response> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });

    }

    /**
     * Resend OTP
     */
    public void resendOtp(String phone, String deviceId, Boolean isRegister) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("deviceId", deviceId);
        // isRegister is a Boolean here, unlike verification's boolean, so a null value is sent as
        // JSON null.
        jsonObject.addProperty("isRegister", isRegister);
        Call<com.evladex.ekerala.models.response.register.Response> resendOtpCall =
                Utlities.getServices().loginWithOTP(jsonObject);
        resendOtpCall.enqueue(new Callback<com.evladex.ekerala.models.response.register.Response>() {
            @Override
            public void onResponse(Call<com.evladex.ekerala.models.response.register.Response> call,
                    Response<com.evladex.ekerala.models.response.register.Response> response) {
                if (response.body() == null) {
                    mListener.onFailure();
                    return;
                }
                // The status message goes to the resend-specific error or success callback, and
                // the body itself is not passed on.
                if (response.body().getStatus().isError()) {
                    mListener.onFailureResendOtpInteractor(response.body().getStatus().getMessage());
                } else {
                    mListener.onSuccessResendOtpInteractor(response.body().getStatus().getMessage());
                }
            }

            @Override
            public void onFailure(Call<com.evladex.ekerala.models.response.register.Response> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });

    }


}
