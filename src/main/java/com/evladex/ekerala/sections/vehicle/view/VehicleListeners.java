/*
 * Declares the two callback contracts of the vehicle section. IVehicleView is called by the
 * presenter and by both adapters. VechileInteractorListener is reported to by the interactor and
 * implemented by VehiclePresenter. Each success comes in two forms: a network form taking a
 * response object and a stored form taking a plain list.
 */
package com.evladex.ekerala.sections.vehicle.view;

import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;

import java.util.ArrayList;

public class VehicleListeners {
    public interface IVehicleView {
        void onVehicleListSuccess(VehicleCategoryListResponse response);

        void onVehicleFailure(String message);

        /**
         * Receives the adapter position of a tapped category row, read when the tap happens.
         */
        void onRecyclerViewClick(int position);

        void onVehicleDetailListSuccess(VehicleDetailListResponse response);

        void onVehicleListDBSuccess(ArrayList<VehicleCategoryData> vehicleCategoryList);

        void onVehicleDetailDBSuccess(ArrayList<VehicleDetailData> vehicleDetailList);

        void onCallButtonClick(String phone);
    }

    public interface VechileInteractorListener {
        void onVehicleInteractorSuccess(VehicleCategoryListResponse response);

        void onVehicleInteractorFailure(String message);

        void onVehicleDetailInteractorSuccess(VehicleDetailListResponse response);

        void onInteractorDBSuccess(ArrayList<VehicleCategoryData> response);

        void onInteractorDetailDBSuccess(ArrayList<VehicleDetailData> response);
    }
}
