/*
 * Sits between a news view and HomeInteractor. Requests from the view are passed down unchanged,
 * and each interactor callback is relayed unchanged to the view listener. The interactor is
 * created in a field initializer with this presenter as its listener, so it exists before the
 * constructor body runs and opens its Realm on the thread that constructs the presenter.
 */
package com.evladex.ekerala.sections.home.presenter;

import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.home.interaactor.HomeInteractor;
import com.evladex.ekerala.sections.news.NewsListInterface;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements NewsListInterface.NewsInteractorListener {

    private HomeInteractor mInteractor = new HomeInteractor(this);
    private NewsListInterface.NewsListViewListener mListener;

    public HomePresenter(NewsListInterface.NewsListViewListener mListener) {
        this.mListener = mListener;
    }

    public void getNewsList(String deviceId, String updatedAt) {
        mInteractor.getNewsList(deviceId,updatedAt);
    }

    @Override
    public void onSuccessInteractorList(NewsResponse newslist) {
        // newslist can be null when the server answered with an HTTP error status.
        mListener.onSuccessNewsList(newslist);
    }

    @Override
    public void onSuccessNewsListFromDb(ArrayList<NewsList> mNewsLists) {
        mListener.onSuccessNewsListFromDb(mNewsLists);
    }

    @Override
    public void onSuccessNewsDetail(List<DataItemItem> newsListWithTime) {
        mListener.onSuccessNewsDetail(newsListWithTime);
    }

    @Override
    public void onErrorNewsDetails() {
        // The view cannot tell whether this error came from a news request or a banner request,
        // because both use this one callback.
        mListener.onErrorNewsDetails();
    }

    @Override
    public void onSuccessBanner(OffersClassifiedsResponse offersClassifiedsResponse) {
        mListener.onSuccessBanner(offersClassifiedsResponse);
    }

    public void insertDb(ArrayList<NewsList> newsLists) {
        // The cached news list is deleted and replaced as a whole, not merged with the new one.
        mInteractor.insertDb(newsLists);
    }

    public void fetchNewsListFromDb() {
        mInteractor.fetchNewsListFromDb();
    }

    public void getBanner(String deviceId, String category){
        mInteractor.getBanner(deviceId,category);
    }
}
