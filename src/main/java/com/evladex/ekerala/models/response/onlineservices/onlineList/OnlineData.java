package com.evladex.ekerala.models.response.onlineservices.onlineList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of online services. Data stays null when the JSON has no "data" key.
 */
public class OnlineData {

    @SerializedName("data")
    @Expose
    private ArrayList<OnlineDetailData> data = null;

    public ArrayList<OnlineDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<OnlineDetailData> data) {
        this.data = data;
    }

}
