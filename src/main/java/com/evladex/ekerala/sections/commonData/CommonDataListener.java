/*
 * Groups the three callback contracts of the common-data screens. The interactor reports network
 * results to the presenter through CommonDataInteractorListener, and the presenter forwards them
 * to the view through CommonDataViewListener. Fragments ask their host activity to swap fragments,
 * set the toolbar and lock the drawer through FragmentChangeListener.
 */
package com.evladex.ekerala.sections.commonData;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonCategoryList;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;

public class CommonDataListener {


    public interface FragmentChangeListener {
        /**
         * addToBackStack decides whether back undoes the change; CommonDataActivity adds the new
         * fragment over the current one in both cases.
         */
        void onFragmentChangeListener(Fragment fragment, boolean addToBackStack);

        void onShowHandBurgerMenu(String toolbarTitle);

        void onShowBackButton(String toolbarTitle);

        void lockDrawer();

        void unlockDrawer();
    }

    public interface CommonDataViewListener {


        void onSuccessCommonCategory(CommonDataResponse body);

        void onItemClickListener(CommonCategoryList mItem);

        void onFailure();

        void onSuccessCommonSubList(CommonDataSubResponse body);

        void onSuccessCommonDataDetail(CommonDetailResponse body);

        void onSubItemClick(CommonDataSubList mItem);
    }


    public interface CommonDataInteractorListener {

        void onSuccessCommonCategoryList(CommonDataResponse body);

        void onFailure();

        void onSuccessCommonSubList(CommonDataSubResponse body);

        void onSuccessCommonDataDetail(CommonDetailResponse body);
    }

}
