/*
 * Runs the three ward requests asynchronously through the service from Utlities.getServices() and
 * hands each outcome to the listener given at construction. That listener is the only state the
 * methods share, and every callback reads it. Requests are independent and are not cancelled, so
 * replies can arrive in any order and each one reaches the listener separately.
 */
package com.evladex.ekerala.sections.ward.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges Retrofit calls to one listener. Each call reports either a success with the body or a
 * failure with the exception message, or the HTTP message of a reply without a body.
 */
public class WardInteractor {

    /**
     * Set once in the constructor, and each of the six callbacks below reports through it.
     */
    private WardListeners.WardFragmentInteractorListener mwardInteractorListiner;

    public WardInteractor(WardListeners.WardFragmentInteractorListener wardFragmentInteractorListener) {
        this.mwardInteractorListiner = wardFragmentInteractorListener;
    }

    /**
     * enqueue returns at once, and the reply arrives later as exactly one call:
     * onInteractorWardListSuccess with the body, or onInteractorFailure.
     */
    public void getWardListInteractor(String deviceId) {
        Call<WardList> call = Utlities.getServices().getWardList(deviceId);
        call.enqueue(new Callback<WardList>() {
            @Override
            public void onResponse(Call<WardList> call, Response<WardList> response) {
                // For a non-2xx response body() is null, and that goes out as a failure.
                WardList mListBody = response.body();
                if (mListBody != null) {
                    mwardInteractorListiner.onInteractorWardListSuccess(mListBody);
                } else {
                    // message() is the HTTP reason phrase, for example "Not Found" on a 404, and
                    // it can be empty, so the listener may receive an empty string.
                    mwardInteractorListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<WardList> call, Throwable t) {
                // This covers network errors and body conversion errors; getMessage() can be null,
                // so onInteractorFailure may be called with null.
                mwardInteractorListiner.onInteractorFailure(t.getMessage());
            }
        });
    }

    /**
     * A detail result is reported through onInteractorSuccess, not through one of the names
     * carrying "Ward", so the receiver tells it apart only by the parameter type.
     */
    public void fetchWardNewsDetails(String deviceId, String news_id) {
        Call<WardItemDetailResponse> call = Utlities.getServices().getWardNewsDetail(deviceId, news_id);
        call.enqueue(new Callback<WardItemDetailResponse>() {
            @Override
            public void onResponse(Call<WardItemDetailResponse> call, Response<WardItemDetailResponse> response) {
                WardItemDetailResponse mResponseBody = response.body();
                if (mResponseBody != null) {
                    mwardInteractorListiner.onInteractorSuccess(mResponseBody);
                } else {
                    mwardInteractorListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<WardItemDetailResponse> call, Throwable t) {
                mwardInteractorListiner.onInteractorFailure(t.getMessage());
            }
        });
    }

    /**
     * The JSON object is sent unchanged as the request argument; the interactor neither reads nor
     * checks it.
     */
    public void fetchWardNewsList(JsonObject jsonObject) {
        Call<WardNewsListResponse> call = Utlities.getServices().getWardNewsList(jsonObject);
        call.enqueue(new Callback<WardNewsListResponse>() {
            @Override
            public void onResponse(Call<WardNewsListResponse> call, Response<WardNewsListResponse> response) {
                // As with the ward list, a reply without a body falls to the failure branch below.
                WardNewsListResponse mResponseBody = response.body();
                if (mResponseBody != null) {
                    mwardInteractorListiner.onInteractorWardNewsListSuccess(mResponseBody);
                } else {
                    mwardInteractorListiner.onInteractorFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<WardNewsListResponse> call, Throwable t) {
                mwardInteractorListiner.onInteractorFailure(t.getMessage());
            }
        });
    }
}
