/*
 * Groups the three callback contracts of the ward screens. IWardView receives results and row
 * taps, WardFragmentInteractorListener receives the raw interactor results, and
 * FragmentChangeListener lets a fragment drive the host activity's container, toolbar and drawer.
 */
package com.evladex.ekerala.sections.ward.view;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;

public class WardListeners {
    public interface IWardView {
        void onSuccess(WardList mListBody);

        void onFailure(String message);

        void onSuccess(WardNewsListResponse mResponseBody);

        /**
         * The three onSuccess overloads differ only by body type, so a null argument of unknown
         * static type would be ambiguous at compile time.
         */
        void onSuccess(WardItemDetailResponse mResponseBody);

        /**
         * pos is an adapter position; both adapters filter out NO_POSITION before calling this.
         */
        void onRecyclerClick(int pos);
    }

    public interface WardFragmentInteractorListener {
        void onInteractorWardListSuccess(WardList mListBody);

        void onInteractorFailure(String message);

        void onInteractorWardNewsListSuccess(WardNewsListResponse mResponseBody);

        void onInteractorSuccess(WardItemDetailResponse mResponseBody);
    }

    public interface FragmentChangeListener {

        /**
         * In WardActivity, addToBackStack decides whether the transaction joins the back stack.
         */
        void onFragmentChangeListener(Fragment fragment, boolean addToBackStack);

        void onShowHamBurgerMenu(String title);

        void onShowBackButton(String title);

        /**
         * In WardActivity both drawer methods do nothing while the drawer view is not yet bound.
         */
        void lockDrawer();

        void unlockDrawer();
    }

}
