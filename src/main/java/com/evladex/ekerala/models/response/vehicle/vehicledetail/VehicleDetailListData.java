package com.evladex.ekerala.models.response.vehicle.vehicledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of vehicle contacts: the rows under the inner "data" key.
 */
public class VehicleDetailListData {

    @SerializedName("data")
    @Expose
    private ArrayList<VehicleDetailData> data = null;

    public ArrayList<VehicleDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleDetailData> data) {
        this.data = data;
    }
}
