/*
 * Fetches tourism data with two asynchronous Retrofit calls and reports each result to the
 * listener given at construction. getTouristList posts a JSON body with paging fields, while
 * getTourismDetail passes its ids as separate arguments. Each request ends in one listener call: a
 * success method with the parsed body, or onFailure on a null body or a transport error. Neither
 * method blocks; the results arrive later in the callbacks.
 */
package com.evladex.ekerala.sections.tourism.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourismInteractor {
    private TourismListeners.TourismInteractorListener mListener;

    public TourismInteractor(TourismListeners.TourismInteractorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * lastUpdatedAt is sent as given, while blockCount and isBelowList are fixed.
     */
    public void getTouristList(String mDeviceId, String lastUpdatedAt) {
        JsonObject jsonBody = new JsonObject();

        jsonBody.addProperty("blockCount", "10");
        jsonBody.addProperty("lastUpdatedAt", lastUpdatedAt);
        jsonBody.addProperty("isBelowList", true);
        jsonBody.addProperty("deviceId", mDeviceId);

        // enqueue returns at once, and the callback below runs when the request ends.
        Call<TourismListResponse> getTourismListRes = Utlities.getServices().getTourismList(jsonBody);
        getTourismListRes.enqueue(new Callback<TourismListResponse>() {
            @Override
            public void onResponse(Call<TourismListResponse> call, Response<TourismListResponse> response) {
                // Retrofit calls onResponse for any HTTP status. On an error code body() is null,
                // and the listener is told of a failure.
                if (response.body() != null) {
                    mListener.onTourismSuccessInteractorListener(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<TourismListResponse> call, Throwable t) {
                // On a transport error the call is cancelled before the listener is told, and both
                // the list and the detail paths report through the same onFailure.
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void getTourismDetail(String deviceId, String tourId) {
        // deviceId and tourId go to the service as given. The result goes to
        // onDetailSuccessInteractorListener or to onFailure.
        Call<TourismDetailResponse> detailResponse = Utlities.getServices().getTourismDetail(deviceId, tourId);
        detailResponse.enqueue(new Callback<TourismDetailResponse>() {
            @Override
            public void onResponse(Call<TourismDetailResponse> call, Response<TourismDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onDetailSuccessInteractorListener(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<TourismDetailResponse> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });

    }
}
