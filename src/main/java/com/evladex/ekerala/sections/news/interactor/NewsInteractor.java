/*
 * Does the news data work for the presenter: it fetches the list and the details over Retrofit,
 * and it caches the list in Realm, reporting every outcome to the listener given at construction.
 * The network calls are enqueued, so their results arrive later through the callbacks. The
 * database methods run at once on the Realm instance opened in the constructor, and Realm
 * instances are bound to their thread, so they must be called on the thread that built this
 * object. Failures and empty bodies from either request go to onErrorNewsDetails.
 */
package com.evladex.ekerala.sections.news.interactor;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.utilis.Utlities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsInteractor {
    private NewsListInterface.NewsInteractorListener mListener;
    /**
     * Opened with the default configuration when the object is built; shared by insertDb and
     * fetchNewsListFromDb.
     */
    private Realm realm;

    public NewsInteractor(NewsListInterface.NewsInteractorListener newsInteractorListener) {
        this.mListener = newsInteractorListener;
        realm= Realm.getDefaultInstance();
    }

    /**
     * Requests one page of the list with a fixed blockCount of 10 and isBelowList set to true.
     * Retrofit calls onResponse for any HTTP status; a non-2xx reply has a null body and is
     * reported as a failure.
     */
    public void getNewsList(String deviceId,String lastUpdatedTime) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("blockCount","10");
        requestObject.addProperty("lastUpdatedAt",lastUpdatedTime);
        requestObject.addProperty("isBelowList",true);
        requestObject.addProperty("deviceId",deviceId);
        Utlities.getServices().fetchNewsList(requestObject).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                if (response.body() != null) {
                    mListener.onSuccessInteractorList(response.body());
                } else {
                    mListener.onErrorNewsDetails();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                call.cancel();
                mListener.onErrorNewsDetails();
            }
        });

    }

    /**
     * Replaces the whole cached list with the given one.
     */
    public void insertDb(ArrayList<NewsList> newsListArrayList) {
        // executeTransaction runs the lambda as one write transaction, so the delete and the
        // insert commit together; if the lambda throws, the transaction is cancelled and the old
        // cache stays.
        realm.executeTransaction(realm->{
            RealmList<NewsList> list = new RealmList<>();
            // Every stored NewsList is removed first, so only the latest list remains; an empty
            // argument leaves the cache empty.
            realm.where(NewsList.class).findAll().deleteAllFromRealm();
            list.addAll(newsListArrayList);
            realm.insertOrUpdate(list);
        });
    }

    public void fetchNewsListFromDb() {
        // The query result is wrapped in an ArrayList to fit the listener type. Its items are the
        // managed objects the query returned, so they stay usable only on this thread while the
        // Realm is open.
        ArrayList<NewsList> newsList = new ArrayList<>(realm.where(NewsList.class).findAll());
        mListener.onSuccessNewsListFromDb(newsList);
    }

    //fetching a ListDetails For Specific List Id
    public void getListDetails(String newsId,String deviceId) {
        // On success the body's data list goes to onSuccessNewsDetail; on failure or a reply
        // without a body onErrorNewsDetails is called.
        Utlities.getServices().fetchNewsDetails(newsId,deviceId).enqueue(new Callback<com.evladex.ekerala.models.response.decisionDetails.Response>() {
            @Override
            public void onResponse(Call<com.evladex.ekerala.models.response.decisionDetails.Response> call, Response<com.evladex.ekerala.models.response.decisionDetails.Response> response) {
                com.evladex.ekerala.models.response.decisionDetails.Response
                        mSuccessResponse = response.body();
                if (mSuccessResponse != null) {
                    // The body's data list is passed on as is, without checks.
                    mListener.onSuccessNewsDetail(mSuccessResponse.getData());
                } else {
                    mListener.onErrorNewsDetails();
                }
            }

            @Override
            public void onFailure(Call<com.evladex.ekerala.models.response.decisionDetails.Response> call, Throwable t) {
                call.cancel();
                mListener.onErrorNewsDetails();
            }
        });
    }

}
