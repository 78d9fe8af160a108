/*
 * Loads phone categories and subcategory blocks from the remote service through Retrofit and keeps
 * a copy of both in Realm. Network methods answer later, in Retrofit's callbacks, while the
 * database reads call the listener before they return. Every result goes to the one
 * PhoneInteractorListener given to the constructor, and every Realm method uses the instance taken
 * in the constructor on the creating thread. UpdateDb and insertDb only write, so the caller
 * decides when fresh network data replaces the stored copy.
 */
package com.evladex.ekerala.sections.phone.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;
import com.evladex.ekerala.sections.phone.PhoneListener;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneInteractor {
    private PhoneListener.PhoneInteractorListener mListener;
    private Realm realm;


    public PhoneInteractor(PhoneListener.PhoneInteractorListener mListener) {
        this.mListener = mListener;
        // The same Realm instance serves all reads and writes here, so they must run on the thread
        // that built this object.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Asks for the whole category list for this device; the result arrives through
     * onSuccessPhoneList or onFailure.
     */
    public void getPhoneList(String deviceId) {
        Utlities.getServices().getPhoneList(deviceId).enqueue(new Callback<PhoneListResponse>() {
            @Override
            public void onResponse(Call<PhoneListResponse> call, Response<PhoneListResponse> response) {
                // Retrofit also calls onResponse for HTTP error codes. body() is then null, and
                // the listener hears of a failure.
                if (response.body() != null) {
                    mListener.onSuccessPhoneList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<PhoneListResponse> call, Throwable t) {
                // A network error or an unreadable response both end in onFailure, with no detail
                // passed on.
                call.cancel();
                mListener.onFailure();
            }
        });

    }

    public void fetchCategoryListFromDb() {
        // The query results are copied into a plain ArrayList before they reach the listener.
        ArrayList<PhoneCategoryList> phoneCategoryListsFromDb = new ArrayList<>(realm.where(PhoneCategoryList.class).findAll());
        mListener.onSuccessCategoryListFromDb(phoneCategoryListsFromDb);
    }



    /**
     * Builds a page request for 10 items of one category; an empty lastupdatedAt gives the first
     * block and the last item's timestamp gives the next one.
     */
    public void getPhoneSubList(String deviceId,String categoryId,String lastupdatedAt) {
        JsonObject mRequest = new JsonObject();
        mRequest.addProperty("blockCount", "10");
        mRequest.addProperty("lastUpdatedAt", lastupdatedAt);
        mRequest.addProperty("isBelowList", true);
        mRequest.addProperty("deviceId", deviceId);
        mRequest.addProperty("categoryId", categoryId);
        Utlities.getServices().getPhoneSubList(mRequest).enqueue(new Callback<PhoneSubListResponse>() {
            @Override
            public void onResponse(Call<PhoneSubListResponse> call, Response<PhoneSubListResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessPhoneSubList(response.body());
                } else {
                    mListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<PhoneSubListResponse> call, Throwable t) {
                call.cancel();
                mListener.onFailure();

            }
        });



    }

    public void fetchSubCategoryListFromDb(String categoryId) {
        // Only rows whose "category" field equals categoryId are returned; an unknown id gives an
        // empty list.
        ArrayList<PhoneSubCategoryList> phoneSubCategoryListFromDbs = new ArrayList<>(realm.where(PhoneSubCategoryList.class).equalTo("category",categoryId).findAll());
        mListener.onSuccessSubCategoryListFromDb(phoneSubCategoryListFromDbs);
    }


   /**
    * Replaces the whole stored category list inside one transaction, so readers see either the old
    * rows or the new ones.
    */
   public void UpdateDb(ArrayList<PhoneCategoryList> phoneCategoryLists) {
       realm.executeTransaction(realm -> {
           RealmList<PhoneCategoryList> mList = new RealmList<>();
           // Deleting first means categories missing from the new list do not stay in the cache.
           realm.where(PhoneCategoryList.class).findAll().deleteAllFromRealm();

           mList.addAll(phoneCategoryLists);

           realm.insertOrUpdate(mList);
       });
   }


    public void insertDb(ArrayList<PhoneSubCategoryList> phoneSubCategoryLists) {
        realm.executeTransaction(realm -> {
            RealmList<PhoneSubCategoryList> mList = new RealmList<>();
            // The list must not be empty, because get(0) throws on an empty list. Rows whose
            // "category" equals the first item's category are removed before the new rows go in.
            realm.where(PhoneSubCategoryList.class).equalTo("category",phoneSubCategoryLists.get(0).getCategory()).findAll().deleteAllFromRealm();

            mList.addAll(phoneSubCategoryLists);

            // insertOrUpdate replaces rows whose primary key already exists instead of throwing on
            // them.
            realm.insertOrUpdate(mList);
        });
    }
}
