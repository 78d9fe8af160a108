/*
 * Sends the notice list and notice detail requests asynchronously through the service that
 * Utlities.getServices() returns. Each outcome becomes one call on the listener given at
 * construction. A reply with a body goes to the matching success method. A null body or a
 * transport failure goes to onInteractorFailure, carrying either the response status message or
 * the throwable's message.
 */
package com.evladex.ekerala.sections.notice.interator;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;
import com.evladex.ekerala.sections.notice.NoticeListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeInteractor{
    /**
     * Receives every result and is never reassigned; it is dereferenced without a null check, so
     * it must be non-null.
     */
    private NoticeListeners.NoticeInteractorListener mListiner;

    public NoticeInteractor(NoticeListeners.NoticeInteractorListener mListiner) {
        this.mListiner = mListiner;
    }

    /**
     * Returns as soon as the call is enqueued; exactly one listener method fires later for each
     * request.
     */
    public void getInteractorNoticeList(JsonObject mJsonObject){
        Call<NoticeListResponse> call = Utlities.getServices().getNoticeList(mJsonObject);
        call.enqueue(new Callback<NoticeListResponse>() {
            // Fires for every HTTP reply, error statuses included; then body() is null and the
            // listener is told of a failure.
            @Override
            public void onResponse(Call<NoticeListResponse> call, Response<NoticeListResponse> response) {
                if (response.body() != null) {
                    mListiner.onNoticeInteractorListSuccess(response.body());
                } else {
                    mListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<NoticeListResponse> call, Throwable t) {
                // Throwable.getMessage() can be null, so the listener may receive a null message.
                mListiner.onInteractorFailure(t.getMessage());

            }
        });
    }

    public void getInteractorNoticeDetails(String deviceId,String noticeId){
        // Routes success and failure the same way as the list request, with the device and notice
        // ids as the request's parameters.
        Call<NoticeDetailResponse> call =Utlities.getServices().getNoticeDetail(deviceId,noticeId);
        call.enqueue(new Callback<NoticeDetailResponse>() {
            @Override
            public void onResponse(Call<NoticeDetailResponse> call, Response<NoticeDetailResponse> response) {
                if (response.body() != null) {
                    mListiner.onNoticeDetailInteractorSuccess(response.body());
                } else {
                    mListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<NoticeDetailResponse> call, Throwable t) {
                mListiner.onInteractorFailure(t.getMessage());
            }
        });
    }
}
