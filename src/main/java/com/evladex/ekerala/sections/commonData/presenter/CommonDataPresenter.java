/*
 * Sits between the common-data views and CommonDataInteractor. View requests pass straight down
 * with their arguments unchanged, and the interactor's callbacks pass straight up to the view
 * listener under the view's own method names. It creates its own interactor in the constructor and
 * registers itself as that interactor's listener. One presenter therefore serves all three
 * requests and sends every result, success or failure, to the same view.
 */
package com.evladex.ekerala.sections.commonData.presenter;

import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.sections.commonData.interactor.CommonDataInteractor;

public class CommonDataPresenter implements CommonDataListener.CommonDataInteractorListener {

    private CommonDataListener.CommonDataViewListener mListener;
    private CommonDataInteractor mInteractor;

    public CommonDataPresenter(CommonDataListener.CommonDataViewListener mListener) {
        // No callback can reach mListener before the next line sets it, since requests start only
        // from the get methods.
        mInteractor = new CommonDataInteractor(this);
        this.mListener = mListener;
    }

    public void getCommonDataList(String deviceID) {

        mInteractor.getCommonDataList(deviceID);
    }

    @Override
    public void onSuccessCommonCategoryList(CommonDataResponse body) {

        mListener.onSuccessCommonCategory(body);
    }

    @Override
    public void onSuccessCommonSubList(CommonDataSubResponse body) {

        mListener.onSuccessCommonSubList(body);
    }

    @Override
    public void onSuccessCommonDataDetail(CommonDetailResponse body) {

        mListener.onSuccessCommonDataDetail(body);
    }

    @Override
    public void onFailure() {

        mListener.onFailure();
    }

    public void getSubCategoryList(String deviceId, String categoryId, String lastUpdatedAt) {

        mInteractor.getSubCategoryList(deviceId, categoryId, lastUpdatedAt);
    }

    public void getCommonDataDetails(String deviceID, String dataId) {

        mInteractor.getCommonDataDetails(deviceID, dataId);
    }
}
