/*
 * Connects an ILocalView to a LocalInteractor. Requests from the view go straight to the
 * interactor, and each interactor result is handed unchanged to the view. The presenter creates
 * its own interactor with itself as the listener, so results reach only the view passed to the
 * constructor.
 */
package com.evladex.ekerala.sections.local.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;
import com.evladex.ekerala.sections.local.interactor.LocalInteractor;
import com.evladex.ekerala.sections.local.view.LocalListeners;

public class LocalPresenter implements LocalListeners.LocalInteractorListener {
    private LocalListeners.ILocalView mLocalListener;
    private LocalInteractor mInteractor;

    public LocalPresenter(LocalListeners.ILocalView mLocalListener) {
        this.mLocalListener = mLocalListener;
        mInteractor = new LocalInteractor(this);
    }

    public void getLocalList(String deviceId) {

        mInteractor.getLocalListData(deviceId);
    }


    @Override
    public void onSuccessLocalInteractor(LocalListResponse mResponse) {
        // An HTTP response that was not successful comes as a failure, so mResponse is not null.
        mLocalListener.onSuccessLocalList(mResponse);
    }

    @Override
    public void onFailureLocalInteractor(String error) {
        // Handles failures from both the list and the detail request, so the view's
        // onFailureLocalList also receives detail errors.
        mLocalListener.onFailureLocalList(error);

    }

    @Override
    public void onSuccessDetailInteractor(LocalDetailResponse response) {
        mLocalListener.onSuccessLocalDetail(response);

    }

    public void getLocalDetails(JsonObject jsonobject) {
        mInteractor.getLocalDetails(jsonobject);

    }
}
