/*
 * Sends one page request for offers or classifieds and reports the outcome to the listener it was
 * built with. getList builds the JSON body and enqueues the call, so the request runs off the
 * calling thread. Later it calls exactly one of onSuccessGetList or onFailure on that listener.
 */
package com.evladex.ekerala.sections.offersclassifieds.interactor;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.offersclassifieds.OfferClassifiedListener;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersClassifiedsInteractor {
    private OfferClassifiedListener.OfferClassifiedInteractorListener mListener;

    public OffersClassifiedsInteractor(OfferClassifiedListener.OfferClassifiedInteractorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callers pass an empty lastUpdated for the first page and the updatedAt of the last loaded
     * row for each later page. The page size is fixed at 10 and is sent as text.
     */
    public void getList(String deviceId, String category, String lastUpadted) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", lastUpadted);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("category", category);
        Call<OffersClassifiedsResponse> mCall = Utlities.getServices().getOffersClassifiedsList(jsonObject);
        mCall.enqueue(new Callback<OffersClassifiedsResponse>() {
            @Override
            public void onResponse(@NonNull Call<OffersClassifiedsResponse> call, @NonNull Response<OffersClassifiedsResponse> response) {
                // Every HTTP response comes here, including error statuses. Retrofit's body() is
                // null for a non-2xx reply, which the listener gets as a failure.
                if (response.body() != null) {
                    mListener.onSuccessGetList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OffersClassifiedsResponse> call, @NonNull Throwable throwable) {
                // Cancels the call, then reports a transport error, such as no connection or an
                // unparsable body, as the same plain failure.
                call.cancel();
                mListener.onFailure();
            }
        });
    }
}
