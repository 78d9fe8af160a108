/*
 * Gson wrapper for the tourism detail reply. The place is the first element of data, which stays
 * null when the JSON has no "data" key.
 */
package com.evladex.ekerala.models.response.Tourism.TourismDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET tourisms by id: {"data":[item]}.
 */
public class TourismDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<TourismDetailData> data = null;

    public ArrayList<TourismDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<TourismDetailData> data) {
        this.data = data;
    }
}
