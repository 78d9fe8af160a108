package com.evladex.ekerala.models.response.commonData.commonDataSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one category's items (POST "common-data"). The rows sit in the first page's own
 * "data" list; data stays null when the JSON has no "data" key.
 */
public class CommonDataSubResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<CommonDataSubListData> data = null;

    public ArrayList<CommonDataSubListData> getData() {
        return data;
    }

    public void setData(ArrayList<CommonDataSubListData> data) {
        this.data = data;
    }

}
