package com.evladex.ekerala.models.response.commonData.commonDataDetail;

import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one common-data item's detail (GET "common-data/view"): {"data":[item]}, the item
 * having the same shape as a sub-list row. Data stays null when the JSON has no "data" key.
 */
public class CommonDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<CommonDataSubList> data = null;

    public ArrayList<CommonDataSubList> getData() {
        return data;
    }

    public void setData(ArrayList<CommonDataSubList> data) {
        this.data = data;
    }

}
