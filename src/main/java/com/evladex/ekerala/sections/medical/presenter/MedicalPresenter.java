/*
 * Sits between the view and MedicalInteractor. View requests are passed down unchanged, so the
 * view never calls the interactor directly. The interactor's results come back through this class,
 * which implements MedicalInteractorListener and forwards each callback unchanged to the
 * MedicalListListener given in the constructor.
 */
package com.evladex.ekerala.sections.medical.presenter;

import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;
import com.evladex.ekerala.sections.medical.MedicalListener;
import com.evladex.ekerala.sections.medical.interactor.MedicalInteractor;

import java.util.ArrayList;

public class MedicalPresenter implements MedicalListener.MedicalInteractorListener {
    private MedicalListener.MedicalListListener mListener;
    private MedicalInteractor mInteractor;

    /**
     * The interactor is created with this presenter as its listener, so it opens its Realm
     * instance on the constructing thread. mListener is set right after, before any request can
     * call back.
     */
    public MedicalPresenter(MedicalListener.MedicalListListener listener) {
        mInteractor = new MedicalInteractor(this);
        this.mListener = listener;
    }

    /**
     * The answer arrives asynchronously, through onSuccessMedicalList or onFailure.
     */
    public void getMedicalList(String deviceId) {
        mInteractor.getMedicalList(deviceId);
    }

    /**
     * The answer is delivered synchronously through onSuccessCategoryListFromDb, before this
     * method returns.
     */
    public void fetchCategoryListFromDb() {
        mInteractor.fetchCategoryListFromDb();
    }

    public void UpdateDb(ArrayList<MedicalCategoryList> medicalCategoryListData) {
        mInteractor.UpdateDb(medicalCategoryListData);
    }

    @Override
    public void onSuccessMedicalSubList(MedicalSubListResponse response) {
        mListener.onSuccessMedicalSubList(response);
    }

    @Override
    public void onSuccessMedicalList(MedicalListResponse response) {
        mListener.onSuccessMedicalList(response);
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<MedicalCategoryList> medicalCategoryListData) {
        mListener.onSuccessCategoryListFromDb(medicalCategoryListData);
    }

    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<MedicalSubCategoryDetails> mMedicalSubList) {
        mListener.onSuccessSubCategoryListFromDb(mMedicalSubList);
    }

    /**
     * One onFailure serves both network requests, so the view cannot tell which request failed.
     */
    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void getMedicalSubList(String deviceId, String categoryId, String lastUpdated) {
        mInteractor.getMedicalSubList(deviceId, categoryId, lastUpdated);
    }

    public void fetchSubCategoryListFromDb(String aCategoryID) {
        mInteractor.fetchSubCategoryListFromDb(aCategoryID);
    }

    /**
     * The list must be non-empty and hold entries of a single category, since the interactor
     * deletes by the first element's category.
     */
    public void insertDb(ArrayList<MedicalSubCategoryDetails> medicalDetailsList) {
        mInteractor.insertDb(medicalDetailsList);
    }
}
