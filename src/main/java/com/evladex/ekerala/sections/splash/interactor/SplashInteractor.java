/*
 * Sends the device-registration JSON to the service with an asynchronous Retrofit call and reports
 * the outcome to the listener given at construction. A response with a body goes to
 * onDeviceInteractorSuccess; a bodyless response or a transport failure goes to
 * onInteractorFailure, which carries no detail.
 */
package com.evladex.ekerala.sections.splash.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.sections.splash.SplashInterface;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashInteractor {

    private SplashInterface.SplashInteractorListener mListener;
    public SplashInteractor(SplashInterface.SplashInteractorListener splashListener){
        this.mListener = splashListener;
    }

    public void registerDevice(JsonObject jsonObject){
        Call<JsonObject> call = Utlities.getServices().registerDevice(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls this for every HTTP status; an error status has no body and
                // is reported as a failure.
                if (response.body() != null) {
                    mListener.onDeviceInteractorSuccess(response.body());
                } else {
                    mListener.onInteractorFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Marks the failed call as cancelled before reporting it, and no retry follows
                // here.
                call.cancel();
                mListener.onInteractorFailure();
            }
        });
    }
}
