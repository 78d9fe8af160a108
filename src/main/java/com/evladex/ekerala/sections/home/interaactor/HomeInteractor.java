/*
 * Fetches news pages and offers/classifieds banners from a remote service asynchronously, and
 * caches the news list in the default Realm. Every network result and failure is reported to the
 * listener given at construction. Both requests report failure through the same onErrorNewsDetails
 * callback. insertDb replaces the whole cached list, and fetchNewsListFromDb reads it back
 * synchronously and hands it to the listener.
 */
package com.evladex.ekerala.sections.home.interaactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeInteractor {

    private Realm realm;
    private NewsListInterface.NewsInteractorListener mListener;

    public HomeInteractor(NewsListInterface.NewsInteractorListener listener) {
        this.mListener = listener;
        // A Realm instance is bound to the thread that opens it, so insertDb and
        // fetchNewsListFromDb must run on the thread that built this interactor.
        realm = Realm.getDefaultInstance();
    }

    public void getNewsList(String deviceId, String updatedAt) {
        JsonObject jsonObject = new JsonObject();
        // The page size is sent as the string "10", not as a number.
        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", updatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        Utlities.getServices().fetchNewsList(jsonObject).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // Retrofit calls onResponse for HTTP error statuses too, and body() is null in
                // that case, so the listener can receive null.
                mListener.onSuccessInteractorList(response.body());
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // A request that reaches onFailure produced no response, so onErrorNewsDetails is
                // the listener's only notice of it.
                call.cancel();
                mListener.onErrorNewsDetails();
            }
        });
    }

    public void insertDb(ArrayList<NewsList> mNewsLists) {
        // Delete and insert share one transaction, so the cache is never seen half-replaced. If
        // either step throws, executeTransaction cancels the transaction and the old rows stay.
        realm.executeTransaction(realm -> {
            RealmList<NewsList> realmList = new RealmList<>();
            realm.where(NewsList.class).findAll().deleteAllFromRealm();
            realmList.addAll(mNewsLists);
            realm.insertOrUpdate(realmList);
        });
    }

    public void fetchNewsListFromDb() {
        // The ArrayList copies the references, but its elements are still managed Realm objects,
        // tied to this Realm and its thread.
        ArrayList<NewsList> mNewsList = new ArrayList<>(realm.where(NewsList.class).findAll());
        mListener.onSuccessNewsListFromDb(mNewsList);
    }

    public void getBanner(String deviceId, String category){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("category",category);
        Utlities.getServices().getOffersClassifiedsList(jsonObject).enqueue(new Callback<OffersClassifiedsResponse>() {
            @Override
            public void onResponse(Call<OffersClassifiedsResponse> call, Response<OffersClassifiedsResponse> response) {
                mListener.onSuccessBanner(response.body());
            }

            @Override
            public void onFailure(Call<OffersClassifiedsResponse> call, Throwable t) {
                call.cancel();
                mListener.onErrorNewsDetails();
            }
        });

    }
}
