/*
 * Runs the three asynchronous Retrofit requests of the common-data section (category list,
 * sub-category page and item detail) and reports each outcome to the single listener given at
 * construction. Each request is enqueued, so the methods return at once and the listener is called
 * later. Each callback ends in one listener call: the matching success method for a non-null body,
 * otherwise onFailure, which carries no detail about the cause.
 */
package com.evladex.ekerala.sections.commonData.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonDataInteractor {

    /**
     * Receives every result of every request; set once in the constructor and never replaced.
     */
    private CommonDataListener.CommonDataInteractorListener mListener;

    public CommonDataInteractor(CommonDataListener.CommonDataInteractorListener mListener) {

        this.mListener = mListener;
    }

    /**
     * The result arrives later through onSuccessCommonCategoryList or onFailure, not as a return
     * value.
     */
    public void getCommonDataList(String deviceId) {

        Utlities.getServices().getCommonCategoryList(deviceId).enqueue(new Callback<CommonDataResponse>() {
            @Override
            public void onResponse(Call<CommonDataResponse> call, Response<CommonDataResponse> response) {

                // An HTTP error status or an empty body is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessCommonCategoryList(response.body());
                } else {
                    mListener.onFailure();
                }


            }

            @Override
            public void onFailure(Call<CommonDataResponse> call, Throwable t) {

                // The call is cancelled after a transport failure, and the listener is still told
                // through onFailure.
                call.cancel();
                mListener.onFailure();

            }
        });

    }

    public void getSubCategoryList(String deviceId, String categoryId, String lastUpdatedAt) {


        // Unlike the other two requests, the sub-list parameters go out as a JSON body built here
        // rather than as separate service arguments.
        JsonObject object = new JsonObject();
        object.addProperty("deviceId", deviceId);
        object.addProperty("categoryId", categoryId);
        // Values keep their JSON types: isBelowList is sent as the boolean true, while blockCount
        // is sent as the string "10", not as a number.
        object.addProperty("isBelowList", true);
        object.addProperty("blockCount", "10");
        // lastUpdatedAt is passed through as given; Gson adds a null value as JSON null rather
        // than leaving the key out.
        object.addProperty("lastUpdatedAt", lastUpdatedAt);


        Utlities.getServices().getCommonCategorySubList(object).enqueue(new Callback<CommonDataSubResponse>() {
            @Override
            public void onResponse(Call<CommonDataSubResponse> call, Response<CommonDataSubResponse> response) {

                // An HTTP error status or an empty body is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessCommonSubList(response.body());
                } else {
                    mListener.onFailure();
                }


            }

            @Override
            public void onFailure(Call<CommonDataSubResponse> call, Throwable t) {


                call.cancel();
                mListener.onFailure();

            }
        });

    }

    /**
     * The device id and the item's data id go to the service as two separate arguments.
     */
    public void getCommonDataDetails(String deviceId, String dataId) {

        Utlities.getServices().getCommonDataDetail(deviceId, dataId).enqueue(new Callback<CommonDetailResponse>() {
            @Override
            public void onResponse(Call<CommonDetailResponse> call, Response<CommonDetailResponse> response) {

                // An HTTP error status or an empty body is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessCommonDataDetail(response.body());
                } else {
                    mListener.onFailure();
                }

            }

            @Override
            public void onFailure(Call<CommonDetailResponse> call, Throwable t) {


                call.cancel();
                mListener.onFailure();

            }
        });

    }
}
