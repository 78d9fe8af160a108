/*
 * Relays vehicle requests from a view to a VehicleInteractor and passes each interactor callback
 * straight back to the view. The view calls getVehicleCaterory or getVehicleDetailsList. The
 * interactor, built with this presenter as its listener, later reports a network response, a
 * stored list or a failure message. The matching method forwards it unchanged to the IVehicleView
 * given at construction.
 */
package com.evladex.ekerala.sections.vehicle.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.sections.vehicle.interactor.VehicleInteractor;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;

import java.util.ArrayList;

public class VehiclePresenter implements VehicleListeners.VechileInteractorListener {

    private VehicleListeners.IVehicleView mListener;
    private VehicleInteractor mInteractor;

    public VehiclePresenter(VehicleListeners.IVehicleView listener) {
        this.mInteractor = new VehicleInteractor(this);
        this.mListener = listener;
    }


    public void getVehicleCaterory(String deviceId) {
        mInteractor.getVechileCategoryList(deviceId);
    }

    /**
     * The request body is handed on exactly as the caller built it; the presenter adds or checks
     * no fields.
     */
    public void getVehicleDetailsList(JsonObject mJsonObject) {
        mInteractor.getVehicleDetails(mJsonObject);
    }


    @Override
    public void onVehicleInteractorSuccess(VehicleCategoryListResponse response) {
        mListener.onVehicleListSuccess(response);
    }

    @Override
    public void onVehicleInteractorFailure(String message) {
        // Category and detail requests share this single failure callback, so the message alone
        // must tell the view which request failed.
        mListener.onVehicleFailure(message);
    }

    @Override
    public void onVehicleDetailInteractorSuccess(VehicleDetailListResponse response) {
        mListener.onVehicleDetailListSuccess(response);
    }

    @Override
    public void onInteractorDBSuccess(ArrayList<VehicleCategoryData> vehicleCategoryList) {
        mListener.onVehicleListDBSuccess(vehicleCategoryList);
    }

    @Override
    public void onInteractorDetailDBSuccess(ArrayList<VehicleDetailData> vehicleDetailList) {
        mListener.onVehicleDetailDBSuccess(vehicleDetailList);
    }
}
