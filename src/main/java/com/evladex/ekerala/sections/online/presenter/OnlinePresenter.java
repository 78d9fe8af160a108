/*
 * Relays requests from a view to an OnlineInteractor and passes each interactor callback straight
 * to the matching view method, leaving the data unchanged. Each presenter owns its own interactor,
 * created with this presenter as the interactor's listener.
 */
package com.evladex.ekerala.sections.online.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;
import com.evladex.ekerala.sections.online.interator.OnlineInteractor;
import com.evladex.ekerala.sections.online.onlineListInterface;

public class OnlinePresenter implements onlineListInterface.onlineInteractorListener {
    private onlineListInterface.IOnlineView mViewListener;
    /**
     * Built during field initialization, before the constructor assigns mViewListener. No request
     * can start until a public method is called, and by then the view is set.
     */
    private OnlineInteractor mInteractor = new OnlineInteractor(this);

    public OnlinePresenter(onlineListInterface.IOnlineView mViewListener) {
        this.mViewListener = mViewListener;
    }
    public void getOnlineList(JsonObject object){
        mInteractor.getOnlineList(object);
    }

    @Override
    public void onSuccessListInteractor(OnlineResponse response) {
        mViewListener.onSuccessList(response);
    }

    @Override
    public void onFailure(String Message) {
        // This carries failures from both the list and the detail request, so the view gets one
        // onFailure for either.
        mViewListener.onFailure(Message);
    }

    @Override
    public void onSuccessDetailInteractor(OnlineDetailResponse response) {
        mViewListener.onSuccessDetail(response);
    }

    public void getOnlineDetails(String deviceId, String onlineId){
        mInteractor.getOnlineDetailData(deviceId,onlineId);
    }
}
