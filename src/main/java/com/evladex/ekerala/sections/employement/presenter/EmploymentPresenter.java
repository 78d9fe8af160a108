/*
 * Sits between the employment views and EmploymentInteractor. Requests from the view go straight
 * to the interactor, and each interactor callback is passed unchanged to the view's
 * EmploymentListListener. No state is held beyond the two references, so once constructed the
 * methods may be called in any order.
 */
package com.evladex.ekerala.sections.employement.presenter;

import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.sections.employement.interator.EmploymentInteractor;

import java.util.ArrayList;
import java.util.List;

public class EmploymentPresenter implements EmployListInterface.EmploymentInteractorListener {
    private EmployListInterface.EmploymentListListener mListener;
    private EmploymentInteractor mInteractor;


    /**
     * The interactor gets this presenter as its listener, so the view listener is reached only
     * through the overrides below.
     */
    public EmploymentPresenter(EmployListInterface.EmploymentListListener listener) {
        mInteractor = new EmploymentInteractor(this);
        this.mListener = listener;
    }

    public void getEmploymentList(String deviceId,String lastUpdatedAt) {
        mInteractor.getEmploymentList(deviceId,lastUpdatedAt);
    }

    public void fetchEmploymentListFromDb() {
        mInteractor.fetchEmploymentListFromDb();
    }

    /**
     * The interactor's list result is renamed here to the view's onSuccessEmploymentList.
     */
    @Override
    public void onSuccessInteractorList(EmploymentResponse employmentResponse) {
        mListener.onSuccessEmploymentList(employmentResponse);
    }

    @Override
    public void onSuccessEmploymentListFromDb(ArrayList<EmploymentList> employmentList) {
        mListener.onSuccessEmploymentListFromDb(employmentList);
    }

    @Override
    public void onSuccessEmploymentDetail(List<DataItemItem> dataItemItems) {
        mListener.onSuccessEmploymentDetail(dataItemItems);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void insertDb(List<EmploymentList> employLists) {
        mInteractor.insertDb(employLists);
    }

    public void getEmploymentDetails(String deviceId, String id) {
        mInteractor.getEmploymentDetails(deviceId,id);
    }
}
