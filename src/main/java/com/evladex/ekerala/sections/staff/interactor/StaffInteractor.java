/*
 * Fetches the staff list and single staff details with asynchronous Retrofit calls and hands each
 * result to the listener given at construction. A parsed body goes to onSuccessInteractor or
 * onSuccessDetailInteractor, depending on the request. A bodyless HTTP response and a transport
 * failure share onFailureInteractor, passing the HTTP status message or the exception message
 * respectively.
 */
package com.evladex.ekerala.sections.staff.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;
import com.evladex.ekerala.sections.staff.view.StaffListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffInteractor {
    private StaffListener.StaffInteractListener mListener;
    public StaffInteractor(StaffListener.StaffInteractListener listener){

        this.mListener = listener;
    }

    public void getStaffList(JsonObject jsonObject){
        Call<StaffListResponse> call = Utlities.getServices().getStaffList(jsonObject);
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                // body() is null for a non-2xx response, which is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessInteractor(response.body());
                } else {
                    // The listener gets the HTTP reason phrase, not the error body, and that
                    // phrase can be empty.
                    mListener.onFailureInteractor(response.message());
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                // getMessage can return null, so listeners must tolerate a null message.
                mListener.onFailureInteractor(t.getMessage());
            }
        });
    }

    /**
     * deviceId and staffId go to the service exactly as given.
     */
    public void getStaffDetails(String deviceId,String staffId ){
        Call<StaffDetailResponse> call = Utlities.getServices().getStaffDetails(deviceId,staffId);
        call.enqueue(new Callback<StaffDetailResponse>() {
            @Override
            public void onResponse(Call<StaffDetailResponse> call, Response<StaffDetailResponse> response) {
                // Details have their own success callback but share the failure callback with the
                // list request, so a failure message does not say which request failed.
                if (response.body() != null) {
                    mListener.onSuccessDetailInteractor(response.body());
                } else {
                    mListener.onFailureInteractor(response.message());
                }
            }

            @Override
            public void onFailure(Call<StaffDetailResponse> call, Throwable t) {
                mListener.onFailureInteractor(t.getMessage());
            }
        });

    }
}
