package com.evladex.ekerala.models.response.application.applicationList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of applications. Data stays null when the JSON has no "data" key.
 */
public class ApplicationDataList {

    @SerializedName("data")
    @Expose
    private ArrayList<ApplicationList> data = null;

    public ArrayList<ApplicationList> getData() {
        return data;
    }

    public void setData(ArrayList<ApplicationList> data) {
        this.data = data;
    }

}
