/*
 * Fetches the governing body member list for an id through the app's Retrofit service and reports
 * the outcome to the listener given at construction. The call is enqueued, so getMemberList
 * returns at once and one of the two listener methods runs later from the callback.
 */
package com.evladex.ekerala.sections.governingbodymembers.interactor;

import com.evladex.ekerala.models.response.governingbody.GoverningMemberResponse;
import com.evladex.ekerala.sections.governingbodymembers.view.GoverningBodyMembersListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoverningBodyInteractor {
  GoverningBodyMembersListeners.MemberInteractorListener mListener;

  public GoverningBodyInteractor(GoverningBodyMembersListeners.MemberInteractorListener mListener) {
    this.mListener = mListener;
  }


  public void getMemberList(String id) {
    Call<GoverningMemberResponse> mCall = Utlities.getServices().getGoverningBodyMemeberList(id);
    mCall.enqueue(new Callback<GoverningMemberResponse>() {
      @Override
      public void onResponse(Call<GoverningMemberResponse> call, Response<GoverningMemberResponse> response) {
        // An HTTP error status or an empty body is reported as a failure.
        if (response.body() != null) {
          mListener.onSuccessInteractor(response.body());
        } else {
          // message() is the HTTP status reason text, which may be empty.
          mListener.onFailureInteractor(response.message());
        }
      }

      @Override
      public void onFailure(Call<GoverningMemberResponse> call, Throwable t) {
        // Network and conversion failures arrive here, and the throwable's message may be null.
        mListener.onFailureInteractor(t.getMessage());
      }
    });
  }
}
