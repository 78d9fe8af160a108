package com.evladex.ekerala.models.response.application.applicationDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one application's detail (GET "applications"): {"data":[item]}. Callers read only
 * the first element; data stays null when the JSON has no "data" key.
 */
public class ApplicationDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ApplicationDetailData> data = null;

    public ArrayList<ApplicationDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<ApplicationDetailData> data) {
        this.data = data;
    }

}
