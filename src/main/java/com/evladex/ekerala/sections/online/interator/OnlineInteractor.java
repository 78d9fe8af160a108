/*
 * Sends the online-services list and detail requests asynchronously through the shared service and
 * turns each outcome into exactly one call on the listener given at construction. A non-null body
 * goes to the list or the detail callback, depending on the request. A null body or a transport
 * failure goes to the single onFailure callback, which both requests share and which receives only
 * a message string.
 */
package com.evladex.ekerala.sections.online.interator;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;
import com.evladex.ekerala.sections.online.onlineListInterface;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineInteractor {
    /**
     * Set once by the constructor and used by every callback of both requests.
     */
    private onlineListInterface.onlineInteractorListener mListener;

    public OnlineInteractor(onlineListInterface.onlineInteractorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The JSON object is handed unchanged to the service's list call.
     */
    public void getOnlineList(JsonObject object){
        Utlities.getServices().getOnlineList(object).enqueue(new Callback<OnlineResponse>() {
            @Override
            public void onResponse(Call<OnlineResponse> call, Response<OnlineResponse> response) {
                // Every HTTP response lands here. Error statuses, whose body is null, are reported
                // as failures.
                if (response.body() != null) {
                    mListener.onSuccessListInteractor(response.body());
                } else {
                    // response.message() is the HTTP reason phrase, for example "Not Found" for a
                    // 404, and can be empty for HTTP/2 responses.
                    mListener.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<OnlineResponse> call, Throwable t) {
                // Network errors, timeouts, cancellation and body-conversion failures arrive here,
                // and t.getMessage() can be null.
                mListener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Neither id is checked here; OnlineDetailsFragment only calls this once both are non-empty.
     */
    public void getOnlineDetailData(String deviceId, String onlineId){
        Utlities.getServices().getOnlineDetails(deviceId,onlineId).enqueue(new Callback<OnlineDetailResponse>() {
            @Override
            public void onResponse(Call<OnlineDetailResponse> call, Response<OnlineDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessDetailInteractor(response.body());
                } else {
                    mListener.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<OnlineDetailResponse> call, Throwable t) {
                mListener.onFailure(t.getMessage());
            }
        });
    }
}
