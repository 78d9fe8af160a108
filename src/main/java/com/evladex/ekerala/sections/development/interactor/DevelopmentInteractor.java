/*
 * Sends three independent Retrofit requests through Utlities.getServices() and passes each outcome
 * to the one listener given in the constructor. Each call is enqueued, so the method returns at
 * once and the listener is called later. A non-null body goes to the matching success callback. A
 * null body or a transport error goes to OnDvelopmentListInteractorFailure, which all three
 * requests share. The listener is the only state, and no call is kept, so requests cannot be
 * cancelled from here.
 */
package com.evladex.ekerala.sections.development.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevelopmentInteractor {

    /**
     * Never null-checked. It must be non-null by the time any response arrives, or the callback
     * throws NullPointerException.
     */
    private DevelopmentListeners.DevelopmentInteractorListiners mListener;

    public DevelopmentInteractor(DevelopmentListeners.DevelopmentInteractorListiners mListeners) {
        this.mListener = mListeners;
    }

    public void fetchDevelopmentYears(String deviceId) {

        Call<DevelopmentListResponse> developmentListCall = Utlities.getServices()
                .getDevelopmentYearsList(deviceId);

        developmentListCall.enqueue(new Callback<DevelopmentListResponse>() {
            @Override
            public void onResponse(Call<DevelopmentListResponse> call, Response<DevelopmentListResponse> response) {
                // onResponse fires for any HTTP status. body() is null for non-2xx replies or an
                // empty body, and that is reported as a failure.
                if (response.body() != null) {
                    mListener.OnDevelopmentListInteractorSuccess(response.body());
                } else {
                    // response.message() is the HTTP reason phrase, which may be empty.
                    mListener.OnDvelopmentListInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<DevelopmentListResponse> call, Throwable t) {
                // Network errors, timeouts and body-parsing errors arrive here. getMessage() may
                // return null.
                mListener.OnDvelopmentListInteractorFailure(t.getMessage());
            }
        });

    }


    public void getDevelopmentTitle(JsonObject jsonObject) {

        Call<DevelopmentTitleListResponse> developmentTitleCall = Utlities.getServices()
                .getDevelopmentTitleList(jsonObject);

        developmentTitleCall.enqueue(new Callback<DevelopmentTitleListResponse>() {
            @Override
            public void onResponse(Call<DevelopmentTitleListResponse> call, Response<DevelopmentTitleListResponse> response) {
                DevelopmentTitleListResponse mResponse = response.body();
                if (mResponse != null) {
                    mListener.OnDevelopmentTitleListInteractorSuccess(mResponse);
                } else {
                    // Title failures go to the same failure callback as list failures, so the
                    // listener cannot tell from the callback which request failed.
                    mListener.OnDvelopmentListInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<DevelopmentTitleListResponse> call, Throwable t) {
                // As with the years request, t.getMessage() can be null.
                mListener.OnDvelopmentListInteractorFailure(t.getMessage());
            }
        });

    }


    /**
     * Both ids are passed straight to the service. No check is made here for null or empty values.
     */
    public void fetchDevelopmentDetails(String deviceId, String developmentId) {

        Call<DevelopmentDetailResponse> developmentDetailsCall = Utlities.getServices()
                .getDevelopmentDetails(deviceId, developmentId);

        developmentDetailsCall.enqueue(new Callback<DevelopmentDetailResponse>() {
            @Override
            public void onResponse(Call<DevelopmentDetailResponse> call, Response<DevelopmentDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onDevelopmentDetailInteractorListenerSuccess(response.body());
                } else {
                    // Detail failures also use the shared list failure callback, passing the
                    // reason phrase of the non-success reply.
                    mListener.OnDvelopmentListInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<DevelopmentDetailResponse> call, Throwable t) {
                mListener.OnDvelopmentListInteractorFailure(t.getMessage());
            }
        });


    }

}
