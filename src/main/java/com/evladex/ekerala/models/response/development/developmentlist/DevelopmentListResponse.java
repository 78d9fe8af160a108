package com.evladex.ekerala.models.response.development.developmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the development years (GET "development-years"): {"data":[...rows...]}, the rows
 * directly under "data". Data stays null when the JSON has no "data" key.
 */
public class DevelopmentListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DevelopmentListData> data = null;

    public ArrayList<DevelopmentListData> getData() {
        return data;
    }

    public void setData(ArrayList<DevelopmentListData> data) {
        this.data = data;
    }

}
