package com.evladex.ekerala.models.response.development.developmentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one development programme's detail (GET "development-programms/view"):
 * {"data":[item]}. Callers read only the first element; data stays null when the JSON has no
 * "data" key.
 */
public class DevelopmentDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DevelopmentDetailData> data = null;

    public ArrayList<DevelopmentDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<DevelopmentDetailData> data) {
        this.data = data;
    }

}
