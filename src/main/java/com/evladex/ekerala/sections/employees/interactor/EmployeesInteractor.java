/*
 * Fetches employee categories and per-category employee lists from the web service, caches them in
 * Realm, and reports every outcome through the listener given at construction. The network methods
 * return at once and answer later in a Retrofit callback. The database reads call the listener
 * before they return. One Realm instance, opened in the constructor, is shared by all four
 * database methods, so they must run on the thread that built the interactor. Each write method
 * deletes the rows it replaces and inserts the new ones in the same transaction.
 */
package com.evladex.ekerala.sections.employees.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;
import com.evladex.ekerala.sections.employees.EmployeesListener;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeesInteractor {

    /**
     * The presenter passes itself here, so every result goes back to it.
     */
    private EmployeesListener.EmployeesInteractorListener mListener;

    /**
     * Opened once in the constructor and used by every database method below.
     */
    private Realm realm;


    public EmployeesInteractor(EmployeesListener.EmployeesInteractorListener mListener) {
        this.mListener = mListener;
        realm = Realm.getDefaultInstance();

    }

    public void getEmployeesCategory(String deviceId) {
        // Utlities.getServices() supplies the Retrofit service, and deviceId is the call's only
        // argument.
        Utlities.getServices().getEmployeesCategory(deviceId).enqueue(new Callback<EmployeesCategoryResponse>() {
            @Override
            public void onResponse(Call<EmployeesCategoryResponse> call, Response<EmployeesCategoryResponse> response) {
                // Any HTTP reply, including an error status, lands here. For an error status
                // response.body() is null, and that is reported as a failure.
                if (response.body() != null) {
                    mListener.onSuccessEmployeesCategory(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<EmployeesCategoryResponse> call, Throwable t) {
                // Cancels the failed call, then reports onFailure without passing on the
                // Throwable.
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void fetchCategoryListFromDb() {
        // Copies the query results into a plain ArrayList for the listener. The elements are still
        // the objects findAll returned.
        ArrayList<EmployeesCategoryList> employeesCategoryLists = new ArrayList<>(realm.where(EmployeesCategoryList.class).findAll());
        mListener.onSuccessCategoryListFromDb(employeesCategoryLists);
    }

    public void UpdateDb(ArrayList<EmployeesCategoryList> employeesCategoryLists) {
        // The delete and the insert share one transaction. If either throws, both roll back and
        // the old categories stay.
        realm.executeTransaction(realm -> {
            RealmList<EmployeesCategoryList> realmlist = new RealmList<>();
            // Every stored category is dropped, so afterwards the table holds exactly the given
            // list. An empty list leaves it empty.
            realm.where(EmployeesCategoryList.class)
                    .findAll()
                    .deleteAllFromRealm();
            realmlist.addAll(employeesCategoryLists);
            // insertOrUpdate writes the rows without handing back managed copies.
            realm.insertOrUpdate(realmlist);
        });
    }

    public void getEmployeesList(String deviceId, String categoryId, String lastUpdatedAt) {
        // Request body: a fixed blockCount of "10" sent as a string, isBelowList true, and the
        // device, category and lastUpdatedAt values passed in.
        JsonObject object = new JsonObject();
        object.addProperty("blockCount", "10");
        object.addProperty("lastUpdatedAt", lastUpdatedAt);
        object.addProperty("isBelowList", true);
        object.addProperty("deviceId", deviceId);
        object.addProperty("categoryId", categoryId);
        Utlities.getServices().getEmployeesList(object).enqueue(new Callback<EmployeesListResponse>() {
            @Override
            public void onResponse(Call<EmployeesListResponse> call, Response<EmployeesListResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessEmployeesSubList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<EmployeesListResponse> call, Throwable t) {
                call.cancel();
                mListener.onFailure();
            }
        });
    }

    public void fetchEmployeesListFromDb(String category) {
        // Only rows whose category field equals the argument are read, so each category's cached
        // list is read on its own.
        ArrayList<EmployeesList> employeesLists = new ArrayList<>(realm.where(EmployeesList.class).equalTo("category", category).findAll());
        mListener.onSuccessEmployeesListFromDb(employeesLists);
    }

    /**
     * Replaces the cached employees of one category with the given list. Rows of other categories
     * are untouched.
     */
    public void insertDb(ArrayList<EmployeesList> employeesListArrayList) {
        realm.executeTransaction(realm -> {
            RealmList<EmployeesList> realmList = new RealmList<>();
            // Old rows are matched on the first element's category. An empty list makes get(0)
            // throw inside the transaction, and nothing is deleted or inserted.
            realm.where(EmployeesList.class)
                    .equalTo("category", employeesListArrayList.get(0).getCategory())
                    .findAll()
                    .deleteAllFromRealm();
            realmList.addAll(employeesListArrayList);
            realm.insertOrUpdate(realmList);
        });
    }

}
