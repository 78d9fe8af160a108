/*
 * Sits between a phone-directory view and PhoneInteractor. Each request method passes its
 * arguments straight to the interactor. Each result or failure comes back through the
 * PhoneInteractorListener callbacks and is handed on unchanged to the view's PhoneListListener.
 * There are two kinds of data, categories and the contacts of one category, and each has a network
 * fetch, a database read and a database write. The presenter keeps no data of its own. The view
 * interface carries callbacks for both kinds, so a view must implement all of them, even those it
 * leaves empty.
 */
package com.evladex.ekerala.sections.phone.presenter;

import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;
import com.evladex.ekerala.sections.phone.PhoneListener;
import com.evladex.ekerala.sections.phone.interactor.PhoneInteractor;

import java.util.ArrayList;

public class PhonePresenter implements PhoneListener.PhoneInteractorListener {

    private PhoneInteractor mInteractor;
    private PhoneListener.PhoneListListener mListener;


    public PhonePresenter(PhoneListener.PhoneListListener mListener) {
        // Each presenter builds its own interactor and gives it this object as the callback
        // target. Results therefore reach the view only through the relay methods below.
        this.mInteractor = new PhoneInteractor(this);
        this.mListener = mListener;
    }


    public void getPhoneList(String deviceId) {
        mInteractor.getPhoneList(deviceId);
    }

    public void fetchCategoryListFromDb() {
        mInteractor.fetchCategoryListFromDb();
    }


    @Override
    public void onSuccessPhoneList(PhoneListResponse phoneListResponse) {
        mListener.onSuccessPhoneList(phoneListResponse);
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<PhoneCategoryList> mPhoneCategoryLists) {
        mListener.onSuccessCategoryListFromDb(mPhoneCategoryLists);
    }

    @Override
    public void onSuccessPhoneSubList(PhoneSubListResponse response) {
        mListener.onSuccessPhoneSubList(response);
    }

    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<PhoneSubCategoryList> mPhoneSubCategoryLists) {
        mListener.onSuccessSubCategoryListFromDb(mPhoneSubCategoryLists);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void UpdateDb(ArrayList<PhoneCategoryList> result) {
        mInteractor.UpdateDb(result);
    }

    public void getPhoneSubList(String deviceId, String categoryId, String lastUpdatedAt) {
        mInteractor.getPhoneSubList(deviceId, categoryId, lastUpdatedAt);
    }

    public void fetchSubCategoryListFromDb(String categoryId) {
        mInteractor.fetchSubCategoryListFromDb(categoryId);
    }

    public void insertDb(ArrayList<PhoneSubCategoryList> mPhoneSubCategoryLists) {
        mInteractor.insertDb(mPhoneSubCategoryLists);
    }
}
