/*
 * Groups three callback contracts for the tourism screens. One is for the view and takes list,
 * detail, click and failure events. One is what the interactor uses to hand back raw responses.
 * The last swaps fragments, with or without a back stack, and shows a back button or the
 * HandBurger menu with a title.
 */
package com.evladex.ekerala.sections.tourism;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListData;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;

public class TourismListeners {

    public interface TourismListListener {
        void onItemClickListener(TourismListData data);

        void onTourismSuccessListener(TourismListResponse body);

        void onDetailSuccessListener(TourismDetailResponse body);

        void onFailure();
    }

    public interface TourismInteractorListener {
        void onTourismSuccessInteractorListener(TourismListResponse body);

        void onDetailSuccessInteractorListener(TourismDetailResponse body);

        /**
         * A single onFailure serves both the list and the detail request, so the receiver cannot
         * tell which one failed.
         */
        void onFailure();
    }

    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isBackstack);

        void onShowBackButton(String title);

        void onShowHandBurgerMenu(String title);
    }

}
