package com.evladex.ekerala.models.response.development.developmenttitlelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one year's development programmes (POST "development-programms"). The rows sit in
 * the first page's own "data" list; data stays null when the JSON has no "data" key.
 */
public class DevelopmentTitleListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DevelopmentTitleData> data = null;

    public ArrayList<DevelopmentTitleData> getData() {
        return data;
    }

    public void setData(ArrayList<DevelopmentTitleData> data) {
        this.data = data;
    }

}
