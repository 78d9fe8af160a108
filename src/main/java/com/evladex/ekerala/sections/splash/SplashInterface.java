/*
 * Callback contracts for the splash flow: the view and the interactor each get a JsonObject on
 * success and a bare failure call.
 */
package com.evladex.ekerala.sections.splash;

import com.google.gson.JsonObject;

public interface SplashInterface {
    interface ISplashView {
        void onDeviceRegistrationSuccess(JsonObject object);

        void onFailure();
    }

    interface SplashInteractorListener {
        void onDeviceInteractorSuccess(JsonObject object);

        void onInteractorFailure();
    }
}
