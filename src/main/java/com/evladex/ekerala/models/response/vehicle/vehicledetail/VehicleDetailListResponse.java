/*
 * Gson fills this outer wrapper from the vehicle contacts reply; the rows sit at
 * getData().get(0).getData(), so both the outer list and that first page must be non-null before
 * reading them.
 */
package com.evladex.ekerala.models.response.vehicle.vehicledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST vehicles: {"data":[{"data":[row, ...]}]}; only the first page is read.
 */
public class VehicleDetailListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<VehicleDetailListData> data = null;

    public ArrayList<VehicleDetailListData> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleDetailListData> data) {
        this.data = data;
    }
}
