/*
 * Sits between a notice view and a NoticeInteractor. View requests go straight to the interactor,
 * and each interactor callback is relayed unchanged to the matching view method. The class keeps
 * no state beyond those two references.
 */
package com.evladex.ekerala.sections.notice.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;
import com.evladex.ekerala.sections.notice.NoticeListeners;
import com.evladex.ekerala.sections.notice.interator.NoticeInteractor;

public class NoticePresenter implements NoticeListeners.NoticeInteractorListener {

    private NoticeListeners.INoticeView mINoticeViewListener;
    private NoticeInteractor mInteractor;

    public NoticePresenter(NoticeListeners.INoticeView mINoticeViewListener) {
        // The interactor gets this presenter as its listener, so it has to be built here. Setting
        // the view field afterwards is fine because no request can start before the constructor
        // returns.
        mInteractor = new NoticeInteractor(this);
        this.mINoticeViewListener = mINoticeViewListener;
    }

    public void getNoticeList(JsonObject mJsonObject) {
        mInteractor.getInteractorNoticeList(mJsonObject);
    }

    @Override
    public void onNoticeInteractorListSuccess(NoticeListResponse response) {
        mINoticeViewListener.onNoticeListSuccess(response);
    }


    @Override
    public void onInteractorFailure(String msg) {
        mINoticeViewListener.onFailure(msg);
    }

    @Override
    public void onNoticeDetailInteractorSuccess(NoticeDetailResponse response) {
        mINoticeViewListener.onNoticeDetailSuccess(response);
    }

    public void getNoticeDetails(String deviceId,String noticeId) {
        mInteractor.getInteractorNoticeDetails(deviceId,noticeId);
    }
}
