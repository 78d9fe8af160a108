/*
 * Supplies vehicle categories and per-category vehicle details by serving the cache first and then
 * the network. Each public method first reads the Realm cache and hands the result, possibly
 * empty, to the listener synchronously. It then queries the server and reports success or failure
 * asynchronously. Non-empty server results are written back to Realm, so the next request starts
 * from fresher cached data. Both paths share the Realm instance held in the realm field.
 */
package com.evladex.ekerala.sections.vehicle.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleInteractor {

    /**
     * Receives both cached and server results; the same failure callback serves categories and
     * details.
     */
    private VehicleListeners.VechileInteractorListener mListener;
    private Realm realm;

    public VehicleInteractor(VehicleListeners.VechileInteractorListener mListener) {
        this.mListener = mListener;
        realm = Realm.getDefaultInstance();
    }

    // Delivers the cached categories first, then refreshes them from the server
    public void getVechileCategoryList(String deviceId) {
        ArrayList<VehicleCategoryData> categoryDataArrayList = VehicleTypeFetchFromDB();
        mListener.onInteractorDBSuccess(categoryDataArrayList);
        Utlities.getServices().getVechileCategory(deviceId).enqueue(new Callback<VehicleCategoryListResponse>() {
            @Override
            public void onResponse(Call<VehicleCategoryListResponse> call, Response<VehicleCategoryListResponse> response) {
                // An error status or an empty body is reported as a failure. Only non-empty data
                // is cached.
                if (response.body() == null) {
                    mListener.onVehicleInteractorFailure(response.message());
                    return;
                }
                mListener.onVehicleInteractorSuccess(response.body());
                // An empty category list from the server is still passed to the listener but
                // leaves the cache unchanged.
                if(response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()){
                    ArrayList<VehicleCategoryData> modelData = response.body().getData();
                    updateDB(modelData);
                }
            }

            @Override
            public void onFailure(Call<VehicleCategoryListResponse> call, Throwable t) {
                mListener.onVehicleInteractorFailure(t.getMessage());
            }
        });
    }

    /**
     * insertOrUpdate runs inside one transaction, so all categories are written or none are.
     * Nothing is deleted, so categories absent from the response stay cached.
     */
    private void updateDB(ArrayList<VehicleCategoryData> data) {
        realm.executeTransaction(db -> {
            RealmList<VehicleCategoryData> categoryRealmList = new RealmList<>();
            categoryRealmList.addAll(data);
            db.insertOrUpdate(categoryRealmList);
        });
    }

    private ArrayList<VehicleCategoryData> VehicleTypeFetchFromDB(){
        // Copies the query results into an ArrayList before they are handed to the listener.
        return new ArrayList<>(realm.where(VehicleCategoryData.class).findAll());
    }

    //Vehicle Detail List
    public void getVehicleDetails(JsonObject mJsonData) {
        ArrayList<VehicleDetailData> detailDataArrayList = vehicleDetailFetch(mJsonData.get("categoryId").getAsString());
        mListener.onInteractorDetailDBSuccess(detailDataArrayList);
        Utlities.getServices().getVehicleDetail(mJsonData).enqueue(new Callback<VehicleDetailListResponse>() {
            @Override
            public void onResponse(Call<VehicleDetailListResponse> call, Response<VehicleDetailListResponse> response) {
                if (response.body() == null) {
                    mListener.onVehicleInteractorFailure(response.message());
                    return;
                }
                mListener.onVehicleDetailInteractorSuccess(response.body());
                if(response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()){
                    // Only the first element of the outer data list carries the detail rows.
                    if(response.body().getData().get(0).getData() != null && !response.body().getData().get(0).getData().isEmpty()) {
                        ArrayList<VehicleDetailData> modelData = response.body().getData().get(0).getData();
                        // Only the first page replaces the cached details of the category
                        if (mJsonData.get("lastUpdatedAt").getAsString().equals("")) {
                            updateDetailDB(modelData, mJsonData.get("categoryId").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleDetailListResponse> call, Throwable t) {
                mListener.onVehicleInteractorFailure(t.getMessage());
            }
        });
    }

    /**
     * Deletes the category's old rows and inserts the new ones in one transaction, so that
     * category's cache is replaced at once. Rows the server no longer returns disappear, while
     * other categories stay untouched.
     */
    private void updateDetailDB(ArrayList<VehicleDetailData> data, String categoryId) {
        realm.executeTransaction(db -> {
            RealmList<VehicleDetailData> detailsRealmList = new RealmList<>();
            db.where(VehicleDetailData.class).equalTo("category", categoryId).findAll().deleteAllFromRealm();
            detailsRealmList.addAll(data);
            db.insertOrUpdate(detailsRealmList);
        });
    }

    private ArrayList<VehicleDetailData> vehicleDetailFetch(String categoryId){
        // Opens a Realm instance and stores it in the shared field, so later writes go through
        // this instance.
        realm = Realm.getDefaultInstance();
        return new ArrayList<>(realm.where(VehicleDetailData.class).equalTo("category", categoryId).findAll());
    }
}
