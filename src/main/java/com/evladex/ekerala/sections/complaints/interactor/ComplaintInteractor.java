/*
 * Sends two requests through the shared service from Utlities.getServices(), each with a token and
 * a JSON body, and reports the outcome to the listener passed to the constructor. Both use
 * enqueue, so results arrive asynchronously on Retrofit's callback executor.
 */
package com.evladex.ekerala.sections.complaints.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.complaints.ComplaintRegisterResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintsSubjectResponse;
import com.evladex.ekerala.sections.complaints.view.ComplaintListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintInteractor {

    private ComplaintListener.ComplaintInteractorListener mListener;

    public ComplaintInteractor(ComplaintListener.ComplaintInteractorListener listener) {
        mListener = listener;
    }

    public void getSubjectList(String token, JsonObject jsonObject) {
        Call<ComplaintsSubjectResponse> call = Utlities.getServices().getSubjectList(token, jsonObject);
        call.enqueue(new Callback<ComplaintsSubjectResponse>() {
            @Override
            public void onResponse(Call<ComplaintsSubjectResponse> call, Response<ComplaintsSubjectResponse> response) {
                // The body is passed as is; for a non-2xx response or an empty body it is null, so
                // the listener must accept null here.
                mListener.onSubjectInteractorSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ComplaintsSubjectResponse> call, Throwable t) {
                // Network and conversion errors pass only the Throwable's message, which may
                // itself be null.
                mListener.onInteractorFailure(t.getMessage());
            }
        });
    }

    public void registerDetails(String token, JsonObject jsonObject) {
        Call<ComplaintRegisterResponse> call = Utlities.getServices().registerComplaint_Advice(token, jsonObject);
        call.enqueue(new Callback<ComplaintRegisterResponse>() {
            @Override
            public void onResponse(Call<ComplaintRegisterResponse> call, Response<ComplaintRegisterResponse> response) {
                // For non-2xx responses the body is null here as well, which is a failure.
                if (response.body() != null) {
                    mListener.onRegisterInteractorSuccess(response.body());
                } else {
                    // response.message() is the HTTP reason phrase of the response.
                    mListener.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ComplaintRegisterResponse> call, Throwable t) {
                mListener.onInteractorFailure(t.getMessage());
            }
        });
    }
}
