/*
 * Loads decisions for one listener and answers each list request twice: first with the list cached
 * in the default Realm, then with the network reply from the shared Retrofit service. A full
 * fetch, marked by an empty lastUpdatedAt in the request body, replaces the whole cache with the
 * first data group of the reply. Other fetches leave the cache as it is. Detail lookups go only to
 * the network and are never cached.
 */
package com.evladex.ekerala.sections.decisions.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.sections.decisions.DecisionListener;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DecisionInteractor {


    private DecisionListener.DecisionInteractorListener mListener;
    /**
     * Opened once in the constructor and shared by the cache read and the cache write.
     */
    private Realm realm;

    public DecisionInteractor(DecisionListener.DecisionInteractorListener mListener) {
        this.mListener = mListener;
        realm = Realm.getDefaultInstance();
    }

    public void getDecisionList(JsonObject mJsondata){

        // The read is synchronous, so the listener gets the cached list, which is empty on a first
        // run, before the request is even queued.
        ArrayList<DecisionDataDetails> decisionDataDetails=fetchDecisionListFromDB();
        mListener.onDecissionDbSuccessInteractor(decisionDataDetails);
        final Call<DecisionResponse> call =  Utlities.getServices().getDecisionList(mJsondata);
        call.enqueue(new Callback<DecisionResponse>() {
            @Override
            public void onResponse(Call<DecisionResponse> call, Response<DecisionResponse> response) {
               // A reply without a body, as on a non-2xx response, is reported as a failure.
               if (response.body() != null) {
                   mListener.onDecisionInteractorSuccess(response.body());
               } else {
                   mListener.onDecisionInteractorFailure();
               }
               // Caching needs a body, a non-empty outer data list and a non-empty first group.
               // For a reply with groups [g0, g1], only g0's items are stored.
               if(response.body()!=null
                       &&response.body().getData()!=null
                       &&!response.body().getData().isEmpty()
                       &&response.body().getData().get(0).getData()!=null
                       &&!response.body().getData().get(0).getData().isEmpty()){
                   ArrayList<DecisionDataDetails> data=response.body().getData().get(0).getData();
                   // The request body must carry lastUpdatedAt. The listener has already had the
                   // reply by this point, so the cache changes after the view updates.
                   String lastUpdateAt = mJsondata.get("lastUpdatedAt").getAsString();
                   // Only a full fetch (no last-update marker) replaces the cached list
                   if(lastUpdateAt.equals("")){
                       updateDB(data);
                   }
               }
            }

            @Override
            public void onFailure(Call<DecisionResponse> call, Throwable t) {
                mListener.onDecisionInteractorFailure();
            }
        });
    }


    private void updateDB(ArrayList<DecisionDataDetails> data) {
        realm.executeTransaction(realm -> {
            RealmList<DecisionDataDetails> places = new RealmList<>();
            // The delete and the insert run in one transaction, so an exception rolls back both
            // and the old cache stays.
            realm.where(DecisionDataDetails.class).findAll().deleteAllFromRealm();
            places.addAll(data);
            realm.insertOrUpdate(places);
        });
    }

    private ArrayList<DecisionDataDetails> fetchDecisionListFromDB(){
        // Puts the current query results into a plain ArrayList for the listener.
        return new ArrayList<>(realm.where(DecisionDataDetails.class).findAll());
    }


    public void getDetailDecision(String deviceId, String decisionId) {

        final Call<DecisionDetailResponse> call =  Utlities.getServices().getDecisionDetail(deviceId,decisionId);
        call.enqueue(new Callback<DecisionDetailResponse>() {
            @Override
            public void onResponse(Call<DecisionDetailResponse> call, Response<DecisionDetailResponse> response) {
                if (response.body() != null) {
                    mListener.onDecisionDetailSuccessInteractor(response.body());
                } else {
                    // A missing body and a transport failure (onFailure below) both end in the
                    // same argument-free failure callback.
                    mListener.onDecisionInteractorFailure();
                }

            }

            @Override
            public void onFailure(Call<DecisionDetailResponse> call, Throwable t) {
                mListener.onDecisionInteractorFailure();
            }
        });
    }
}
