/*
 * Holds the callback contracts that link the news screen's layers. The interactor reports network
 * and database results through NewsInteractorListener, the presenter passes them on through
 * NewsListViewListener, and fragments ask their host activity to swap fragments, set the toolbar
 * and lock the drawer through FragmentChangeListener. The two result interfaces mirror each other,
 * apart from item clicks and the name of the list callback.
 */
package com.evladex.ekerala.sections.news;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;

import java.util.ArrayList;
import java.util.List;

public class NewsListInterface {
    //View Listener
    public interface NewsListViewListener {
        void onSuccessNewsList(NewsResponse response);

        void onItemClick(NewsList newsList);

        void onSuccessNewsListFromDb(ArrayList<NewsList> newsLists);

        void onSuccessNewsDetail(List<DataItemItem> dataItemItems);

        void onErrorNewsDetails();

        void onSuccessBanner(OffersClassifiedsResponse response);
    }

    //Interactor Listener
    public interface NewsInteractorListener {
        /**
         * Carries the raw list response; NewsPresenter passes it on to the view as
         * onSuccessNewsList.
         */
        void onSuccessInteractorList(NewsResponse newsResponse);

        void onSuccessNewsListFromDb(ArrayList<NewsList> newsLists);

        void onSuccessNewsDetail(List<DataItemItem> dataItemItems);

        void onErrorNewsDetails();

        void onSuccessBanner(OffersClassifiedsResponse response);

    }

    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean backStack);
        void onShowHandBurgerMenu(String title);
        void onShowBackButton(String title);
        void lockDrawer();
        void unlockDrawer();
    }
}
