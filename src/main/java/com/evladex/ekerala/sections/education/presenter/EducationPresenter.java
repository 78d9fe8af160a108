/*
 * Sits between the education view and the interactor. Requests go down through getEducationList
 * and getEducationDetailsList, and every interactor callback is passed up unchanged to the
 * matching view method. Failures of both the list and the detail request reach the view through
 * onFailureEducationList.
 */
package com.evladex.ekerala.sections.education.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.sections.education.interactor.EducationInteractor;
import com.evladex.ekerala.sections.education.view.EducationListeners;

import java.util.ArrayList;

public class EducationPresenter implements EducationListeners.EducationInteractorListeners{
    private EducationListeners.IEducationView mPresenterListiner;
    /**
     * Created with the presenter itself as listener, so the interactor's Realm instance belongs to
     * whichever thread constructs the presenter.
     */
    private EducationInteractor mPresenterInteractor = new EducationInteractor(this);

    public EducationPresenter(EducationListeners.IEducationView mPresenterListiner) {
        this.mPresenterListiner = mPresenterListiner;
    }

    /***
     * Get Education Category list.
     * @param deviceId The device id.
     */
    public void getEducationList(String deviceId){
        mPresenterInteractor.getEducationCategoryList(deviceId);
    }

    @Override
    public void onSuccessEducationInteractor(EducationListResponse response) {
        // The interactor reports a null body as a failure, so the response is never null.
        mPresenterListiner.onSuccessEducationList(response);
    }

    @Override
    public void onFailureEducationInteractor(String message) {
        mPresenterListiner.onFailureEducationList(message);
    }

    @Override
    public void onSuccessInteractorDBList(ArrayList<EducationListData> detailList) {
        // Arrives before the network result of the same request, so the view may be updated twice
        // in a row.
        mPresenterListiner.onSuccessDBList(detailList);
    }

    @Override
    public void onSuccessEduDetailInteractor(EducationDetailResponse response) {
        mPresenterListiner.onSuccessEducationDetails(response);
    }

    @Override
    public void onSuccessEduDetailInteractorDB(ArrayList<EducationDetailData> detailList) {
        mPresenterListiner.onSuccessEducationDetailsDB(detailList);
    }

    /**
     * mJsonData must carry the categoryId and lastUpdatedAt string members that the interactor
     * reads.
     */
    public void getEducationDetailsList(JsonObject mJsonData) {
        mPresenterInteractor.getEducationDetailContact(mJsonData);
    }
}
