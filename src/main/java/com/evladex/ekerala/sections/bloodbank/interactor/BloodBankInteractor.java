/*
 * Loads the blood bank entries for one category, first from the local Realm cache and then from
 * the network. Cached rows go to the listener at once, if there are any. The remote call then
 * reports success or failure. On a full load, the first data block of the response replaces that
 * category's cached rows. fetchFromDB must run before updateDB, because it opens the Realm
 * instance that updateDB writes through.
 */
package com.evladex.ekerala.sections.bloodbank.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BloodBankInteractor {

    /**
     * Opened by fetchFromDB and reused later by updateDB from the network callback.
     */
    private Realm realm;
    private BloodBankInterface.BloodBankInteractorListener mListener;

    public BloodBankInteractor(BloodBankInterface.BloodBankInteractorListener listener) {
        this.mListener = listener;
    }

    /**
     * mJsonData must hold "categoryType" and "lastUpdatedAt" as strings. It is also sent unchanged
     * as the request body.
     */
    public void getBloodBankDetails(JsonObject mJsonData) {
        ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList = fetchFromDB(mJsonData.get("categoryType").getAsString());
        // An empty cache sends no DB callback, so the view waits for the network result alone.
        if (bloodBankDetailDataArrayList.size() != 0) {
            mListener.onInteractorDBSuccess(bloodBankDetailDataArrayList);
        }
        // The request is sent even when cached rows were just delivered.
        Call<BloodBankDetailResponse> mbloodBankDetailResponseCall = Utlities.getServices().getBloodOwnerList(mJsonData);
        mbloodBankDetailResponseCall.enqueue(new Callback<BloodBankDetailResponse>() {
            @Override
            public void onResponse(Call<BloodBankDetailResponse> call, Response<BloodBankDetailResponse> response) {
                // A null body, as on a non-2xx Retrofit response, is reported as a failure.
                if (response.body() == null) {
                    mListener.onInteractorFailure(response.message());
                    return;
                }
                // The view gets the full response before the cache is written, so its display does
                // not depend on the write.
                mListener.onInteractorSuccess(response.body());
                if (response.body() != null)
                    if (response.body().getData() != null && !response.body().getData().isEmpty())
                        if (response.body().getData().get(0).getData() != null)
                            if (!response.body().getData().get(0).getData().isEmpty()) {
                                // Only the first data block of the response is cached. Any later
                                // blocks are reported through onInteractorSuccess but never
                                // stored.
                                ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList = response.body().getData().get(0).getData();
                                if (mJsonData.get("lastUpdatedAt").getAsString().equals("")) {
                                    /*Only a full load (empty lastUpdatedAt) replaces the cached category*/
                                    updateDB(bloodBankDetailDataArrayList, mJsonData.get("categoryType").getAsString());
                                }
                            }
            }

            @Override
            public void onFailure(Call<BloodBankDetailResponse> call, Throwable err) {
                mListener.onInteractorFailure(err.getMessage());
            }
        });
    }

    private ArrayList<BloodBankDetailData> fetchFromDB(String categoryType) {
        realm = Realm.getDefaultInstance();
        ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList = new ArrayList<>();
        // Sorts newest first by updatedAt, so index 0 holds the most recently updated row of the
        // category.
        RealmResults<BloodBankDetailData> results = realm.where(BloodBankDetailData.class).equalTo("categoryType", categoryType).sort("updatedAt", Sort.DESCENDING).findAll();
        // Copies the result references into a plain ArrayList, which is the type the listener
        // callbacks take.
        bloodBankDetailDataArrayList.addAll(results);
        return bloodBankDetailDataArrayList;
    }

    private void updateDB(ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList, String categoryType) {
        // Delete and insert run in one transaction, so readers never see the category half
        // replaced.
        realm.executeTransaction(realm -> {
            RealmList<BloodBankDetailData> modelList = new RealmList<>();
            // Clearing the category first drops rows that the server no longer returns. Other
            // categories are left untouched.
            realm.where(BloodBankDetailData.class).equalTo("categoryType", categoryType).findAll().deleteAllFromRealm();
            for (int i = 0; i < bloodBankDetailDataArrayList.size(); i++)
                modelList.add(bloodBankDetailDataArrayList.get(i));
            realm.insertOrUpdate(modelList);
        });
    }
}
