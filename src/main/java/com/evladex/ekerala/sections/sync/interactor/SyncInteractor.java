/*
 * Downloads each content section from the remote services and stores the rows in the local Realm
 * database, reporting the outcome per request. Each public fetch method enqueues a Retrofit call
 * and checks the response shape. It then passes the extracted list to a typed insert helper, which
 * wraps a DataBaseHelper around the shared Realm instance and inserts the list in one transaction.
 * The integer position travels unchanged from the caller through the callbacks and comes back in
 * onSyncInteractorSuccess or onSyncInteractorFailure, so the caller can tell which request
 * finished. Calls are asynchronous, so when several are issued their callbacks may arrive in any
 * order.
 */
package com.evladex.ekerala.sections.sync.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.sections.sync.view.SyncInterface;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncInteractor {
    /**
     * Realm instance opened once in the constructor and reused by every insert; all inserts go
     * through the inner DataBaseHelper.
     */
    private Realm realm;
    /**
     * Receives every outcome; each fetch ends in at most one call to it: failure from the response
     * checks or from onFailure, success from insertData.
     */
    private SyncInterface.SyncInteractorListener mListener;

    public SyncInteractor(SyncInterface.SyncInteractorListener listener) {
        this.mListener = listener;
        // Realm instances are confined to the thread that opened them, and the inserts run in
        // Retrofit callbacks, which on Android arrive on the main thread; constructing this object
        // on another thread would make those inserts use a Realm from the wrong thread.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Posts the JSON body to the news endpoint; position is echoed back unchanged, so
     * getNewsList(obj, 2) ends in onSyncInteractorSuccess(2) or onSyncInteractorFailure(2).
     */
    public void getNewsList(JsonObject object, int position){
        Call<NewsResponse> call = Utlities.getServices().fetchNewsList(object);
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                NewsResponse body = response.body();
                // A missing body, an empty outer list or a missing or empty first inner list all
                // count as failure. Zero items is reported as failure, never as success.
                if (body == null || body.getData() == null || body.getData().isEmpty() || body.getData().get(0) ==null || body.getData().get(0).getData() == null || body.getData().get(0).getData().isEmpty()) {
                    mListener.onSyncInteractorFailure(position);
                    return;
                }
                // Only the first wrapper's list is stored; if data holds two wrappers with lists
                // [a, b] and [c], a and b are inserted and c is dropped.
                ArrayList<NewsList> list = body.getData().get(0).getData();
                insertNewsDb(list, position);
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // Transport errors, such as no connection or a body that cannot be converted, land
                // here and are reported the same way as an empty response.
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Same shape and checks as the news request: JSON body, nested data whose first inner list is
     * stored, and an empty result counts as failure.
     */
    public void getDecisionList(JsonObject object, int position) {
        Call<DecisionResponse> call = Utlities.getServices().getDecisionList(object);
        call.enqueue(new Callback<DecisionResponse>() {
            @Override
            public void onResponse(Call<DecisionResponse> call, Response<DecisionResponse> response) {
                DecisionResponse body = response.body();
                if (body == null || body.getData() == null || body.getData().isEmpty() ||
                        body.getData().get(0) == null || body.getData().get(0).getData() == null
                        || body.getData().get(0).getData().isEmpty()){
                    mListener.onSyncInteractorFailure(position);
                    return;
                }
                ArrayList<DecisionDataDetails> list = body.getData().get(0).getData();
                insertDecisionDb(list, position);
            }

            @Override
            public void onFailure(Call<DecisionResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);
            }
        });
    }

    /**
     * Employment follows the same nested-list flow, taking the list from the first wrapper only.
     */
    public void getEmploymentList(JsonObject object, int position) {
        Call<EmploymentResponse> call = Utlities.getServices().fetchEmployment(object);
        call.enqueue(new Callback<EmploymentResponse>() {
            @Override
            public void onResponse(Call<EmploymentResponse> call, Response<EmploymentResponse> response) {
                EmploymentResponse body = response.body();
                if (body == null || body.getData() == null || body.getData().isEmpty() || body.getData().get(0) == null
                        || body.getData().get(0).getData() == null || body.getData().get(0).getData().isEmpty()){
                    mListener.onSyncInteractorFailure(position);
                    return;
                }
                ArrayList<EmploymentList> list = body.getData().get(0).getData();
                insertEmploymentDb(list, position);
            }

            @Override
            public void onFailure(Call<EmploymentResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Category endpoints take the device id instead of a body. Their data is the flat list
     * itself, with no outer wrapper.
     */
    public void getPhoneList(String deviceId, int position) {
        Call<PhoneListResponse> call = Utlities.getServices().getPhoneList(deviceId);
        call.enqueue(new Callback<PhoneListResponse>() {
            @Override
            public void onResponse(Call<PhoneListResponse> call, Response<PhoneListResponse> response) {
                PhoneListResponse body = response.body();
                // A null body or null list goes to the else branch, and an empty list fails in the
                // inner branch; both produce the same failure callback, so the caller cannot tell
                // them apart.
                if (body != null && body.getData() != null) {
                    if (body.getData() == null || body.getData().isEmpty()){
                        mListener.onSyncInteractorFailure(position);
                        return;
                    }
                    // The flat list is stored whole, with every element inserted.
                    ArrayList<PhoneCategoryList> list = body.getData();
                    insertPhoneDb(list, position);

                } else {
                    mListener.onSyncInteractorFailure(position);

                }
            }

            @Override
            public void onFailure(Call<PhoneListResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);
            }
        });
    }

    /**
     * Same flow as the phone list: device id request, flat list, and an empty or missing list is a
     * failure.
     */
    public void getMedicalList(String deviceId, int position) {

        Call<MedicalListResponse> call = Utlities.getServices().getMedicalList(deviceId);
        call.enqueue(new Callback<MedicalListResponse>() {
            @Override
            public void onResponse(Call<MedicalListResponse> call, Response<MedicalListResponse> response) {
                MedicalListResponse body = response.body();
                if (body != null && body.getData() != null) {
                    if (body.getData() == null || body.getData().isEmpty()){
                        mListener.onSyncInteractorFailure(position);
                        return;
                    }
                    ArrayList<MedicalCategoryList> list = body.getData();
                    insertMedicalDb(list, position);
                } else {
                    mListener.onSyncInteractorFailure(position);
                }
            }

            @Override
            public void onFailure(Call<MedicalListResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Vehicle categories use the device-id request and the flat-list checks described for the
     * phone list.
     */
    public void getVehicleList(String deviceId, int position) {
        Call<VehicleCategoryListResponse> call = Utlities.getServices().getVechileCategory(deviceId);
        call.enqueue(new Callback<VehicleCategoryListResponse>() {
            @Override
            public void onResponse(Call<VehicleCategoryListResponse> call, Response<VehicleCategoryListResponse> response) {
                VehicleCategoryListResponse body = response.body();
                if (body != null && body.getData() != null) {
                    if (body.getData() == null || body.getData().isEmpty()){
                        mListener.onSyncInteractorFailure(position);
                        return;
                    }
                    ArrayList<VehicleCategoryData> list = body.getData();
                    insertVehicleDb(list, position);

                } else {
                    mListener.onSyncInteractorFailure(position);
                }
            }

            @Override
            public void onFailure(Call<VehicleCategoryListResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Employee categories: device-id request, flat list, and an empty or missing list reported as
     * failure.
     */
    public void getEmployeeList(String deviceId, int position) {
        Call<EmployeesCategoryResponse> call = Utlities.getServices().getEmployeesCategory(deviceId);
        call.enqueue(new Callback<EmployeesCategoryResponse>() {
            @Override
            public void onResponse(Call<EmployeesCategoryResponse> call, Response<EmployeesCategoryResponse> response) {
                EmployeesCategoryResponse body = response.body();
                if (body != null && body.getData() != null) {
                    if (body.getData() == null || body.getData().isEmpty()){
                        mListener.onSyncInteractorFailure(position);
                        return;
                    }
                    ArrayList<EmployeesCategoryList> list = body.getData();
                    insertEmployeeDb(list, position);

                } else {
                    mListener.onSyncInteractorFailure(position);

                }
            }

            @Override
            public void onFailure(Call<EmployeesCategoryResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Education categories follow the same flat-list flow as the other device-id requests.
     */
    public void getEducationList(String deviceId, int position) {

        Call<EducationListResponse> call = Utlities.getServices().getEducationCategory(deviceId);
        call.enqueue(new Callback<EducationListResponse>() {
            @Override
            public void onResponse(Call<EducationListResponse> call, Response<EducationListResponse> response) {
                EducationListResponse body = response.body();
                if (body != null && body.getData() != null) {
                    if (body.getData() == null || body.getData().isEmpty()){
                        mListener.onSyncInteractorFailure(position);
                        return;
                    }
                    ArrayList<EducationListData> list = body.getData();
                    insertEducationDb(list, position);

                } else {
                    mListener.onSyncInteractorFailure(position);

                }
            }

            @Override
            public void onFailure(Call<EducationListResponse> call, Throwable t) {
                mListener.onSyncInteractorFailure(position);

            }
        });
    }

    /**
     * Each insert helper builds a short-lived DataBaseHelper typed to the model class, so the
     * single generic insertData serves all eight sections.
     */
    private void insertNewsDb(ArrayList<NewsList> list, int position) {
        DataBaseHelper<NewsList> dataBaseHelper = new DataBaseHelper<>(NewsList.class);
        dataBaseHelper.insertData(list, position);
    }

    private void insertEmploymentDb(ArrayList<EmploymentList> list, int position) {
        DataBaseHelper<EmploymentList> dataBaseHelper = new DataBaseHelper<>(EmploymentList.class);
        dataBaseHelper.insertData(list, position);
    }

    private void insertDecisionDb(ArrayList<DecisionDataDetails> list, int position) {
        DataBaseHelper<DecisionDataDetails> dataBaseHelper = new DataBaseHelper<>(DecisionDataDetails.class);
        dataBaseHelper.insertData(list, position);
    }

    private void insertPhoneDb(ArrayList<PhoneCategoryList> list, int position) {
        DataBaseHelper<PhoneCategoryList> dataBaseHelper = new DataBaseHelper<>(PhoneCategoryList.class);
        dataBaseHelper.insertData(list, position);
    }
    private void insertMedicalDb(ArrayList<MedicalCategoryList> list, int position) {
        DataBaseHelper<MedicalCategoryList> dataBaseHelper = new DataBaseHelper<>(MedicalCategoryList.class);
        dataBaseHelper.insertData(list, position);
    }
    private void insertVehicleDb(ArrayList<VehicleCategoryData> list, int position) {
        DataBaseHelper<VehicleCategoryData> dataBaseHelper = new DataBaseHelper<>(VehicleCategoryData.class);
        dataBaseHelper.insertData(list, position);
    }
    private void insertEmployeeDb(ArrayList<EmployeesCategoryList> list, int position) {
        DataBaseHelper<EmployeesCategoryList> dataBaseHelper = new DataBaseHelper<>(EmployeesCategoryList.class);
        dataBaseHelper.insertData(list, position);
    }
    private void insertEducationDb(ArrayList<EducationListData> list, int position) {
        DataBaseHelper<EducationListData> dataBaseHelper = new DataBaseHelper<>(EducationListData.class);
        dataBaseHelper.insertData(list, position);

    }

    /**
     * Non-static inner class, so it reaches the outer realm and mListener directly; its private
     * constructor means only SyncInteractor creates it.
     */
    public class DataBaseHelper<T extends RealmModel> {
        Class<T> mClass;

        private DataBaseHelper(Class<T> mClass) {
            this.mClass = mClass;
        }

        /**
         * Inserts the list and then reports success for position; executeTransaction blocks until
         * the transaction ends, so this runs entirely on the calling thread.
         */
        private void insertData(ArrayList<T> list, int position) {

            // The lambda body is one write transaction: Realm commits when it returns and cancels
            // the transaction if it throws, so a list is either stored completely or not at all.
            realm.executeTransaction(r -> {
                // An unmanaged RealmList gathers the batch so insert handles it in one call; an
                // empty list cannot reach here because every caller rejects empty data first.
                RealmList<T> mList = new RealmList<>();
                mList.addAll(list);
                // insert copies the objects into the database without returning managed copies,
                // and nothing here removes rows left by earlier syncs before adding these.
                realm.insert(mList);

                // Success is reported from inside the transaction body, before the commit; if the
                // listener throws, the transaction is cancelled and the exception propagates.
                mListener.onSyncInteractorSuccess(position);
            });
        }
    }
}
