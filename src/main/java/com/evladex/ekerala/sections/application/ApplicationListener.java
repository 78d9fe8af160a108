/*
 * Groups the three callback contracts of the application section. The interactor reports network
 * results to the presenter through ApplicationInteractorListener, and the presenter forwards them
 * to the view through ApplicationListListener, which also receives row clicks. Fragments ask their
 * host activity to swap fragments or set the toolbar through FragmentChangeListener.
 */
package com.evladex.ekerala.sections.application;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationList;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;

public class ApplicationListener {

    public interface FragmentChangeListener {
        /**
         * In ApplicationListActivity, isAddtoBack set to true also puts the transaction on the
         * back stack.
         */
        void onFragmentChangeListener(Fragment fragment, boolean isAddtoBack);

        void onShowHandBurgerMenu(String mTitle);

        void onShowBackButton(String mTitle);

    }

    //listener interface for updating view
    public interface ApplicationListListener {

        void onSuccessApplicationList(ApplicationListResponse response);

        void onDetailSuccessListener(ApplicationDetailResponse response);

        void onFailure();

        void onItemClickListener(ApplicationList model);
    }

    //listener interface for updating presenter
    public interface ApplicationInteractorListener {

        void onSuccessApplicationList(ApplicationListResponse response);

        void onDetailSuccessListener(ApplicationDetailResponse response);

        void onFailure();

    }
}
