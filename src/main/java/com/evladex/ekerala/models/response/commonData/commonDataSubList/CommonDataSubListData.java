package com.evladex.ekerala.models.response.commonData.commonDataSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of common-data items. Data stays null when the JSON has no "data" key.
 */
public class CommonDataSubListData {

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
