/*
 * Runs the two institution web requests and reports each outcome to the one listener given at
 * construction. getInstitutionList posts a JSON body, and getInstitutionDetails sends a device id
 * and an institution id. Both enqueue the call on the service that Utlities.getServices returns,
 * so they return at once and the result reaches the listener later. A reply with a body goes to
 * the matching success method; a reply without a body, or a transport error, goes to
 * onInteractorFailure with a text message.
 */
package com.evladex.ekerala.sections.institution.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;
import com.evladex.ekerala.sections.institution.view.InstitutionListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstitutionInteractor {

    /**
     * Receives every result. It is the only state and is set once in the constructor, so one
     * interactor serves one listener.
     */
    InstitutionListener.InstitutionInteractorListener mListiner;

    public InstitutionInteractor(InstitutionListener.InstitutionInteractorListener iInstitutionInteractorListener)
    {
        mListiner = iInstitutionInteractorListener;
    }

    public void getInstitutionList(JsonObject requestBody)
    {
        // Retrofit calls onResponse for every HTTP reply, error statuses included, and body() is
        // null for those, which are reported as failures.
        Utlities.getServices().getInstitutionList(requestBody).enqueue(new Callback<InstitutionListResponse>() {
            @Override
            public void onResponse(Call<InstitutionListResponse> call, Response<InstitutionListResponse> response) {
                if (response.body() != null) {
                    mListiner.onInteractorInstitutionListSuccess(response.body());
                } else {
                    mListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<InstitutionListResponse> call, Throwable t) {
                mListiner.onInteractorFailure(t.getMessage());
            }
        });
    }

    public void getInstitutionDetails( String deviceId,String institutionId) {
        Utlities.getServices().getInstitutionDetails(deviceId,institutionId).enqueue(new Callback<InstitutionDetailResponse>() {
            @Override
            public void onResponse(Call<InstitutionDetailResponse> call, Response<InstitutionDetailResponse> response) {
                if (response.body() != null) {
                    mListiner.onInteractorInstitutionDetailSuccess(response.body());
                } else {
                    mListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<InstitutionDetailResponse> call, Throwable t) {
                mListiner.onInteractorFailure(t.getMessage());
            }
        });
    }
}
