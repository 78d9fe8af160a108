package com.evladex.ekerala.models.response.Tourism.TourismList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of tourist places: the rows and how many remain after them. Data stays null when the JSON
 * has no "data" key.
 */
public class TourismListDataItem {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<TourismListData> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<TourismListData> getData() {
        return data;
    }

    public void setData(ArrayList<TourismListData> data) {
        this.data = data;
    }
}
