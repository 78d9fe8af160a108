/*
 * Loads education categories and per-category contact details for the presenter, serving the Realm
 * cache first and then the network. Each public method reads the cached rows and hands them to the
 * listener at once. It then enqueues a Retrofit call whose callback forwards the body or a failure
 * message and may rewrite the cache. All reads and writes share the one Realm instance opened in
 * the constructor, so a screen gets two results per request: the stored list, then the fresh one.
 */
package com.evladex.ekerala.sections.education.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.sections.education.view.EducationListeners;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationInteractor {
    /**
     * Receives every result; each request gives one DB callback first and then exactly one success
     * or failure callback from the network.
     */
    private EducationListeners.EducationInteractorListeners mInteractorListener;
    private Realm realm;

    public EducationInteractor(EducationListeners.EducationInteractorListeners mInteractorListener) {
        this.mInteractorListener = mInteractorListener;
        // Realm instances are confined to the thread that opens them, so this interactor and the
        // callbacks that write through it must stay on the thread that constructs it.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Get Education Category list. Also updates the existing records in DB.
     * @param deviceId The device id.
     */
    public void getEducationCategoryList(String deviceId){
        // Delivered synchronously before the request starts, so the listener sees stored data even
        // when the network call later fails; on a first run the list is empty.
        ArrayList<EducationListData> educationList_Local = EducationListFetchFromDB();
        mInteractorListener.onSuccessInteractorDBList(educationList_Local);
        Utlities.getServices().getEducationCategory(deviceId).enqueue(new Callback<EducationListResponse>() {
            @Override
            public void onResponse(Call<EducationListResponse> call, Response<EducationListResponse> response) {
                // A null body, as on an error status, is reported as a failure. Otherwise the body
                // is forwarded, and the listener can receive an empty list.
                if (response.body() == null) {
                    mInteractorListener.onFailureEducationInteractor(response.message());
                    return;
                }
                mInteractorListener.onSuccessEducationInteractor(response.body());
                // Only a non-empty list replaces the cache. An empty response leaves the
                // previously stored records intact.
                if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()){
                    ArrayList<EducationListData> educationListData = response.body().getData();
                    updateDB(educationListData);
                }
            }

            @Override
            public void onFailure(Call<EducationListResponse> call, Throwable t) {
                mInteractorListener.onFailureEducationInteractor(t.getMessage());
            }
        });
    }

    /***
     * Update the existing records in DB
     * @param educationListData Education list data.
     */
    private void updateDB(ArrayList<EducationListData> educationListData) {

        // Delete and insert run in one synchronous transaction, so readers never see the table
        // emptied between them; if the block throws, Realm cancels it and the old rows stay.
        realm.executeTransaction(realm -> {
            RealmList<EducationListData> list = new RealmList<>();
            // Every cached category is removed, not only those in the new list, so categories the
            // server no longer returns leave the cache.
            realm.where(EducationListData.class).findAll().deleteAllFromRealm();
            list.addAll(educationListData);
            realm.insertOrUpdate(list);
        });
    }

    /**
     * Retrieves education records from Realm DB.
     * @return Array of EducationListData
     */
    private ArrayList<EducationListData> EducationListFetchFromDB() {
        return new ArrayList<>(realm.where(EducationListData.class).findAll());
    }

    public void getEducationDetailContact(JsonObject mJsondata) {
        // mJsondata must hold the string members categoryId and lastUpdatedAt; the same categoryId
        // selects the cached rows here and the rows replaced after the response.
        ArrayList<EducationDetailData> educationDetailList_Local = EducationDetailFetchFromDB(mJsondata.get("categoryId").getAsString());
        mInteractorListener.onSuccessEduDetailInteractorDB(educationDetailList_Local);
        Utlities.getServices().getEducationDetails(mJsondata).enqueue(new Callback<EducationDetailResponse>() {
            @Override
            public void onResponse(Call<EducationDetailResponse> call, Response<EducationDetailResponse> response) {
                if (response.body() == null) {
                    mInteractorListener.onFailureEducationInteractor(response.message());
                    return;
                }
                mInteractorListener.onSuccessEduDetailInteractor(response.body());
                // Only the first element of data is read.
                if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()
                        && response.body().getData().get(0).getData() != null
                        && !response.body().getData().get(0).getData().isEmpty()){
                    // The detail rows sit one level down: with data[0].data holding three
                    // contacts, those three rows are what gets stored.
                    ArrayList<EducationDetailData> educationDetailList = response.body().getData().get(0).getData();
                    // The category's cache is rewritten only when lastUpdatedAt is empty; with any
                    // other value the response still reaches the listener but nothing is stored.
                    if (mJsondata.get("lastUpdatedAt").getAsString().equals("")) {
                        updateDetailDB(educationDetailList, mJsondata.get("categoryId").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(Call<EducationDetailResponse> call, Throwable t) {
                mInteractorListener.onFailureEducationInteractor(t.getMessage());
            }
        });
    }

    /**
     * Update the existing records in DB
     * @param educationDetailList Education Detail list.
     */
    private void updateDetailDB(ArrayList<EducationDetailData> educationDetailList, String categoryId) {
        realm.executeTransaction(realm -> {
            RealmList<EducationDetailData> list = new RealmList<>();
            // Only rows whose category equals categoryId are deleted, so refreshing category 3
            // leaves the cached rows of category 5 in place.
            realm.where(EducationDetailData.class).equalTo("category",categoryId).findAll().deleteAllFromRealm();
            list.addAll(educationDetailList);
            // Later reads find these rows only if their own category field equals categoryId,
            // since this method does not set it.
            realm.insertOrUpdate(list);
        });
    }

    /**
     * Retrieves education details records from Realm DB.
     * @return Array of EducationDetailData
     */
    private ArrayList<EducationDetailData> EducationDetailFetchFromDB(String categoryId) {
        ArrayList<EducationDetailData> detailArrayList = new ArrayList<>();
        // Filters on the same category field that updateDetailDB deletes by; an unknown categoryId
        // gives an empty list.
        detailArrayList.addAll(realm.where(EducationDetailData.class).equalTo("category",categoryId).findAll());
        return detailArrayList;
    }
}
