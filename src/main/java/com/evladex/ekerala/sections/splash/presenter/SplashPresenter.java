/*
 * Sits between the splash view and SplashInteractor. It builds the interactor with itself as
 * listener, passes registration requests down, and relays the success body and the bare failure to
 * the view unchanged.
 */
package com.evladex.ekerala.sections.splash.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.sections.splash.SplashInterface;
import com.evladex.ekerala.sections.splash.interactor.SplashInteractor;

public class SplashPresenter implements SplashInterface.SplashInteractorListener {

    private SplashInteractor mInteractor;
    private SplashInterface.ISplashView mSplashListener;


    public SplashPresenter(SplashInterface.ISplashView view){
        this.mInteractor = new SplashInteractor(this);
        this.mSplashListener = view;
    }


    @Override
    public void onDeviceInteractorSuccess(JsonObject jsonObject) {
        mSplashListener.onDeviceRegistrationSuccess(jsonObject);
    }

    @Override
    public void onInteractorFailure() {
        mSplashListener.onFailure();
    }


    /**
     * A request only starts here, so no callback reaches the view before registerDevice is called.
     */
    public void registerDevice(JsonObject jsonObject){
        mInteractor.registerDevice(jsonObject);
    }

}
