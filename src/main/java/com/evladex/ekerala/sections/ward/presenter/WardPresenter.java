/*
 * Passes the view's three requests to a WardInteractor and passes the results back to the view.
 * The presenter is itself the interactor's listener, so each request ends in one view callback.
 * The three successes all go to overloads of IWardView.onSuccess, chosen at compile time by the
 * body type, while failures from any request share onFailure.
 */
package com.evladex.ekerala.sections.ward.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;
import com.evladex.ekerala.sections.ward.interactor.WardInteractor;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class WardPresenter implements WardListeners.WardFragmentInteractorListener {


    private WardInteractor mWardInteractor;
    private WardListeners.IWardView mWardViewListener;

    public WardPresenter(WardListeners.IWardView mWardViewListener) {
        // this is handed to the interactor before mWardViewListener is assigned; no callback can
        // arrive until one of the request methods is called on the finished presenter.
        mWardInteractor = new WardInteractor(this);
        this.mWardViewListener = mWardViewListener;
    }

    public void getWardListPresenter(String deviceId) {
        mWardInteractor.getWardListInteractor(deviceId);
    }

    public void getNewsDetails(String deviceId, String news_id) {
        mWardInteractor.fetchWardNewsDetails(deviceId, news_id);
    }

    public void getWardNewsList(JsonObject jsonObject) {
        mWardInteractor.fetchWardNewsList(jsonObject);
    }


    @Override
    public void onInteractorWardListSuccess(WardList mListBody) {
        mWardViewListener.onSuccess(mListBody);
    }

    @Override
    public void onInteractorFailure(String message) {
        // message can be null or empty, as the interactor passes Throwable.getMessage() or the
        // HTTP reason phrase unchanged.
        mWardViewListener.onFailure(message);
    }

    @Override
    public void onInteractorWardNewsListSuccess(WardNewsListResponse mResponseBody) {
        mWardViewListener.onSuccess(mResponseBody);
    }

    @Override
    public void onInteractorSuccess(WardItemDetailResponse mResponseBody) {
        mWardViewListener.onSuccess(mResponseBody);
    }
}
