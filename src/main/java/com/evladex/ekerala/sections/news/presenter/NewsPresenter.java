/*
 * Sits between the news view and NewsInteractor. Requests from the view are forwarded to the
 * interactor, and each interactor result is relayed unchanged to the view listener. The
 * constructor builds its own interactor with this presenter as that interactor's listener, so
 * every result passes through here before it reaches the view.
 */
package com.evladex.ekerala.sections.news.presenter;

import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.sections.news.interactor.NewsInteractor;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter implements NewsListInterface.NewsInteractorListener {

    private NewsListInterface.NewsListViewListener mListener;
    private NewsInteractor mInteractor;

    public NewsPresenter(NewsListInterface.NewsListViewListener newsListViewListener) {
        // Building the interactor opens a Realm instance, so the presenter has to be built on the
        // thread that later calls insertDb and fetchNewsListFromDb.
        this.mInteractor = new NewsInteractor(this);
        this.mListener = newsListViewListener;
    }

    public void getNewsList(String deviceId,String lastUpdatedTime) {
        mInteractor.getNewsList(deviceId,lastUpdatedTime);
    }

    @Override
    public void onSuccessInteractorList(NewsResponse newsResponse) {
        // The list response reaches the view under the name onSuccessNewsList.
        mListener.onSuccessNewsList(newsResponse);
    }

    @Override
    public void onSuccessNewsListFromDb(ArrayList<NewsList> newsLists) {
        mListener.onSuccessNewsListFromDb(newsLists);

    }

    @Override
    public void onSuccessNewsDetail(List<DataItemItem> dataItemItems) {
        mListener.onSuccessNewsDetail(dataItemItems);
    }

    @Override
    public void onErrorNewsDetails() {
        // Both list and detail failures arrive here, because the interactor reports either through
        // this one method.
        mListener.onErrorNewsDetails();
    }

    @Override
    public void onSuccessBanner(OffersClassifiedsResponse response) {

    }

    /**
     * Replaces the cached list; the fetch below then returns whatever was stored last.
     */
    public void insertDb(ArrayList<NewsList> newsListArrayList) {
        mInteractor.insertDb(newsListArrayList);
    }

    public void fetchNewsListFromDb() {
        mInteractor.fetchNewsListFromDb();
    }

    public void loadNewsDetails(String newsId,String deviceId) {
        mInteractor.getListDetails(newsId,deviceId);
    }
}
