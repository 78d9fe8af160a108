/*
 * Connects a staff view to StaffInteractor. It creates the interactor with itself as listener,
 * forwards list and detail requests unchanged, and maps each interactor callback onto the matching
 * view method, passing bodies and messages through as they arrive.
 */
package com.evladex.ekerala.sections.staff.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;
import com.evladex.ekerala.sections.staff.interactor.StaffInteractor;
import com.evladex.ekerala.sections.staff.view.StaffListener;

public class StaffPresenter implements StaffListener.StaffInteractListener {
    private StaffInteractor mInteractor;
    private StaffListener.IStaffView mListener;

    public StaffPresenter(StaffListener.IStaffView view){
        this.mListener = view;
        this.mInteractor = new StaffInteractor(this);
    }

    public void getStaffList(JsonObject jsonObject){
        mInteractor.getStaffList(jsonObject);
    }
    @Override
    public void onSuccessInteractor(StaffListResponse body) {
        mListener.onSuccessStaffList(body);
    }

    @Override
    public void onFailureInteractor(String message) {
        // One failure path serves both the list and the detail request.
        mListener.onFailure(message);
    }

    @Override
    public void onSuccessDetailInteractor(StaffDetailResponse body) {
        mListener.onSuccessStaffDetails(body);
    }

    public void getStaffDetails(String deviceId, String staffId) {
        mInteractor.getStaffDetails(deviceId,staffId);
    }
}
