package com.evladex.ekerala.models.response.application.applicationList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the applications list (POST "applications"). The rows sit in the first page's own
 * "data" list; data stays null when the JSON has no "data" key.
 */
public class ApplicationListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ApplicationDataList> data = null;

    public ArrayList<ApplicationDataList> getData() {
        return data;
    }

    public void setData(ArrayList<ApplicationDataList> data) {
        this.data = data;
    }

}
