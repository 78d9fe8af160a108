/*
 * Fetches medical categories and per-category entries from the web service through Retrofit, and
 * mirrors them into a local Realm store. Every outcome goes to the single
 * MedicalInteractorListener given at construction. Network calls run asynchronously with enqueue,
 * so their results arrive later through the callbacks. Database reads and writes run synchronously
 * on the Realm instance opened in the constructor, and read results reach the listener before the
 * method returns. Each write replaces the stored set, deleting the old rows and then inserting the
 * new ones inside one transaction.
 */
package com.evladex.ekerala.sections.medical.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;
import com.evladex.ekerala.sections.medical.MedicalListener;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalInteractor {

    private MedicalListener.MedicalInteractorListener mListener;
    /**
     * Opened once in the constructor and kept for the object's life. Realm instances are confined
     * to the thread that opens them, so every database method here must run on that thread.
     */
    private Realm realm;

    public MedicalInteractor(MedicalListener.MedicalInteractorListener mListener) {
        this.mListener = mListener;
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Builds a JSON body of five fields and posts it. The result never comes back as a return
     * value; it arrives later through onSuccessMedicalSubList or onFailure.
     */
    public void getMedicalSubList(String deviceId, String categoryId, String lastUpdatedTime) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", lastUpdatedTime);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("categoryId", categoryId);

        Call<MedicalSubListResponse> call = Utlities.getServices().getMedicalSubList(jsonObject);
        call.enqueue(new Callback<MedicalSubListResponse>() {
            @Override
            public void onResponse(Call<MedicalSubListResponse> call, Response<MedicalSubListResponse> response) {
                // An error status comes with a null body and is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessMedicalSubList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<MedicalSubListResponse> call, Throwable throwable) {
                // Network and conversion errors end here. The listener gets onFailure with no
                // detail, the same call it gets for a null body.
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void getMedicalList(String deviceId) {
        Call<MedicalListResponse> call = Utlities.getServices().getMedicalList(deviceId);
        call.enqueue(new Callback<MedicalListResponse>() {
            @Override
            public void onResponse(Call<MedicalListResponse> call, Response<MedicalListResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessMedicalList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<MedicalListResponse> call, Throwable throwable) {
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void UpdateDb(ArrayList<MedicalCategoryList> medicalCategoryListData) {
        // Delete and insert share one transaction. If the block throws, executeTransaction cancels
        // it and the old rows remain.
        realm.executeTransaction(realm -> {
            RealmList<MedicalCategoryList> categoryRealmList = new RealmList<>();
            // Clears every stored category first, so categories missing from the new list are
            // dropped rather than left stale.
            realm.where(MedicalCategoryList.class).findAll().deleteAllFromRealm();
            categoryRealmList.addAll(medicalCategoryListData);
            realm.insertOrUpdate(categoryRealmList);
        });
    }

    public void fetchCategoryListFromDb() {
        // Copies the live RealmResults into a plain ArrayList, but the elements are still managed
        // Realm objects tied to this thread. An empty table gives an empty list, not null.
        ArrayList<MedicalCategoryList> data = new ArrayList<>(realm.where(MedicalCategoryList.class).findAll());
        mListener.onSuccessCategoryListFromDb(data);
    }

    public void fetchSubCategoryListFromDb(String categoryId) {
        // Matches on the category field. An unknown id yields an empty list, not null.
        ArrayList<MedicalSubCategoryDetails> data = new ArrayList<>(realm.where(MedicalSubCategoryDetails.class).equalTo("category", categoryId).findAll());
        mListener.onSuccessSubCategoryListFromDb(data);
    }

    public void insertDb(ArrayList<MedicalSubCategoryDetails> medicalDetailsList) {
        realm.executeTransaction(realm -> {
            RealmList<MedicalSubCategoryDetails> detailsRealmList = new RealmList<>();
            // Only rows of the category taken from the first element are deleted; rows of other
            // categories are left untouched. The list is expected to hold one category, and an
            // empty list makes get(0) throw.
            realm.where(MedicalSubCategoryDetails.class).equalTo("category", medicalDetailsList.get(0).getCategory()).findAll().deleteAllFromRealm();
            detailsRealmList.addAll(medicalDetailsList);
            realm.insertOrUpdate(detailsRealmList);
        });
    }
}
