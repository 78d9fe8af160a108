/*
 * Loads employment lists and single-item details from the remote service through Retrofit, and
 * keeps a local copy of the list in the default Realm. Every outcome goes to the one
 * EmploymentInteractorListener given at construction. The two network methods return at once and
 * report later through Retrofit callbacks, while fetchEmploymentListFromDb reports before it
 * returns. insertDb replaces the stored list, which fetchEmploymentListFromDb then reads back.
 */
package com.evladex.ekerala.sections.employement.interator;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmploymentInteractor {
    private EmployListInterface.EmploymentInteractorListener mListener;
    /**
     * Opened on the constructing thread; a Realm instance may only be used on the thread that
     * opened it, so the database methods must run there too.
     */
    private Realm realm;

    public EmploymentInteractor(EmployListInterface.EmploymentInteractorListener mListener) {
        this.mListener = mListener;
        realm = Realm.getDefaultInstance();
    }

    public void getEmploymentList(String deviceId,String lastUpdatedAt) {
        // The request body holds the block count sent as the string "10", the caller's
        // lastUpdatedAt, isBelowList as a boolean, and the device id.
        JsonObject object=new JsonObject();
        object.addProperty("blockCount", "10");
        object.addProperty("lastUpdatedAt", lastUpdatedAt);
        object.addProperty("isBelowList", true);
        object.addProperty("deviceId", deviceId);
        Utlities.getServices().fetchEmployment(object).enqueue(new Callback<EmploymentResponse>() {
            @Override
            public void onResponse(Call<EmploymentResponse> call, Response<EmploymentResponse> response) {
                // Retrofit calls onResponse for non-2xx statuses too, where body() is null. Those
                // are reported as failures.
                if (response.body() != null) {
                    mListener.onSuccessInteractorList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<EmploymentResponse> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });

    }
    public void fetchEmploymentListFromDb() {
        // Copies the query results into a plain ArrayList, but its items are still Realm-managed
        // objects tied to this instance and thread.
        ArrayList<EmploymentList> employList = new ArrayList<>(realm.where(EmploymentList.class).findAll());

        mListener.onSuccessEmploymentListFromDb(employList);

    }
    public void insertDb(List<EmploymentList> employLists) {
        // Runs synchronously on the calling thread; if anything in the lambda throws, the
        // transaction is rolled back and the old rows stay.
        realm.executeTransaction (realm -> {

            RealmList<EmploymentList> employmentLists = new RealmList<>();
            // Clearing first makes this a full replace: afterwards the table holds only the passed
            // items, and an empty list leaves it empty.
            realm.where(EmploymentList.class).findAll().deleteAllFromRealm();
            employmentLists.addAll(employLists);
            realm.insertOrUpdate(employmentLists);
        });
    }

    /**
     * The service takes the item id first and the device id second, the reverse of this method's
     * parameter order.
     */
    public void getEmploymentDetails(String deviceiId, String id) {
        Utlities.getServices().fetchEmploymentDetails(id,deviceiId).enqueue(new Callback<com.evladex.ekerala.models.response.decisionDetails.Response>() {
            @Override
            public void onResponse(Call<com.evladex.ekerala.models.response.decisionDetails.Response> call, Response<com.evladex.ekerala.models.response.decisionDetails.Response> response) {
                com.evladex.ekerala.models.response.decisionDetails.Response data = response.body();

                if (data != null) {
                    mListener.onSuccessEmploymentDetail(data.getData());
                } else {
                    mListener.onFailure();
                }

            }

            @Override
            public void onFailure(Call<com.evladex.ekerala.models.response.decisionDetails.Response> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });
    }
}
