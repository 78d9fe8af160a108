/*
 * Connects the blood bank view to its interactor. Requests pass straight to the interactor, and
 * each interactor callback is forwarded unchanged to the matching view method. The presenter
 * creates its own interactor with itself as the listener.
 */
package com.evladex.ekerala.sections.bloodbank.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;
import com.evladex.ekerala.sections.bloodbank.interactor.BloodBankInteractor;

import java.util.ArrayList;

public class BloodBankPresenter implements BloodBankInterface.BloodBankInteractorListener {

    private BloodBankInteractor mInteractor;
    private BloodBankInterface.IBloodView mViewListener;

    public BloodBankPresenter(BloodBankInterface.IBloodView mBloodView) {
        // `this` is passed before mViewListener is set, which is harmless only because no callback
        // can fire until getBloodTypeDetails is called.
        this.mInteractor = new BloodBankInteractor(this);
        this.mViewListener = mBloodView;
    }

    public void getBloodTypeDetails(JsonObject mJsonData) {
        mInteractor.getBloodBankDetails(mJsonData);
    }

    @Override
    public void onInteractorSuccess(BloodBankDetailResponse response) {
        mViewListener.onSuccess(response);
    }

    @Override
    public void onInteractorFailure(String responseString) {
        mViewListener.onFailure(responseString);
    }

    @Override
    public void onInteractorDBSuccess(ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList) {
        mViewListener.onSuccessDB(bloodBankDetailDataArrayList);
    }
}
