/*
 * Sends the local list and local detail requests through the Retrofit service from
 * Utlities.getServices() and reports each outcome to one LocalInteractorListener. Both calls run
 * asynchronously via enqueue. A non-null body goes to the matching success method. An empty body
 * or a transport error goes to onFailureLocalInteractor, so the listener cannot tell a failed list
 * request from a failed detail request.
 */
package com.evladex.ekerala.sections.local.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;
import com.evladex.ekerala.sections.local.view.LocalListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalInteractor {

    private LocalListeners.LocalInteractorListener mListener;

    public LocalInteractor(LocalListeners.LocalInteractorListener mListener) {
        this.mListener = mListener;
    }


    /**
     * The device id is the only request input; the call returns at once and the listener is called
     * later.
     */
    public void getLocalListData(String deviceId) {
        Utlities.getServices().getLocalList(deviceId).enqueue(new Callback<LocalListResponse>() {
            @Override
            public void onResponse(Call<LocalListResponse> call, Response<LocalListResponse> response) {
                // body() is null for non-2xx responses, and that null is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessLocalInteractor(response.body());
                } else {
                    mListener.onFailureLocalInteractor(response.message());
                }
            }

            @Override
            public void onFailure(Call<LocalListResponse> call, Throwable t) {
                // Network and parsing errors land here, and the message passed on can be null.
                mListener.onFailureLocalInteractor(t.getMessage());
            }
        });

    }

    /**
     * The JSON body is sent as given, with no checks here.
     */
    public void getLocalDetails(JsonObject jsonobject) {
        Utlities.getServices().getLocalDetails(jsonobject).enqueue(new Callback<LocalDetailResponse>() {
            @Override
            public void onResponse(Call<LocalDetailResponse> call, Response<LocalDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessDetailInteractor(response.body());
                } else {
                    // Detail failures reuse the list failure callback.
                    mListener.onFailureLocalInteractor(response.message());
                }
            }

            @Override
            public void onFailure(Call<LocalDetailResponse> call, Throwable t) {
                mListener.onFailureLocalInteractor(t.getMessage());
            }
        });

    }
}
