package com.evladex.ekerala.models.response.vehicle.vehiclelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET vehicles: {"data":[category, ...]}. data is null when the key is absent.
 */
public class VehicleCategoryListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<VehicleCategoryData> data = null;

    public ArrayList<VehicleCategoryData> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleCategoryData> data) {
        this.data = data;
    }
}
