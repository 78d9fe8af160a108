/*
 * Gson wrapper for the tourism list reply. Each element of data is a page holding its rows and how
 * many remain, and data stays null when the JSON has no "data" key.
 */
package com.evladex.ekerala.models.response.Tourism.TourismList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST tourisms: {"data":[{"remainingCount":N,"data":[rows]}]}.
 */
public class TourismListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<TourismListDataItem> data = null;

    public ArrayList<TourismListDataItem> getData() {
        return data;
    }

    public void setData(ArrayList<TourismListDataItem> data) {
        this.data = data;
    }
}
