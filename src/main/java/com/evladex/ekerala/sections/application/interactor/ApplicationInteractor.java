/*
 * Sends the application list and detail requests through the service from Utlities.getServices()
 * and reports each outcome to the one listener given at construction. Both calls are queued
 * asynchronously, so results arrive later through callbacks. Each request ends in one listener
 * call: the success method when a body is present, otherwise onFailure.
 */
package com.evladex.ekerala.sections.application.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationInteractor {

    /**
     * Must be non-null, because every callback calls it without a check.
     */
    private ApplicationListener.ApplicationInteractorListener mListener;

    public ApplicationInteractor(ApplicationListener.ApplicationInteractorListener listener) {
        this.mListener = listener;
    }

    /**
     * Requests one page of applications. blockCount is sent as the string "10", and mLastUpdatedAt
     * goes out as "lastUpdatedAt" with isBelowList set to true.
     */
    public void getApplicationList(String mDeviceId, String mLastUpdatedAt) {
        // A null mLastUpdatedAt is added as a JSON null rather than being left out of the body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", mLastUpdatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", mDeviceId);
        Utlities.getServices().getApplicationList(jsonObject).enqueue(new Callback<ApplicationListResponse>() {
            @Override
            public void onResponse(Call<ApplicationListResponse> call, Response<ApplicationListResponse> response) {
                // Every HTTP response arrives here, including error statuses, whose null body is
                // reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessApplicationList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ApplicationListResponse> call, Throwable t) {
                // The Throwable is not passed on, so the listener cannot tell a network error from
                // an empty body.
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void getApplicationDetails(String mDeviceID, String mPostId) {
        // Unlike the list request, device id and post id go out as separate arguments rather than
        // a JSON body; any non-null body counts as success.
        Utlities.getServices().getApplicationDetail(mDeviceID, mPostId).enqueue(new Callback<ApplicationDetailResponse>() {
            @Override
            public void onResponse(Call<ApplicationDetailResponse> call, Response<ApplicationDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onDetailSuccessListener(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ApplicationDetailResponse> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });

    }
}
