package com.evladex.ekerala.models.response.commonData.commonDataList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the common-data screen (GET "common-data"): {"data":[datum]}, where the first datum
 * holds the categories and the "about" block. Data stays null when the JSON has no "data" key.
 */
public class CommonDataResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<CommonDatum> data = null;

    public ArrayList<CommonDatum> getData() {
        return data;
    }

    public void setData(ArrayList<CommonDatum> data) {
        this.data = data;
    }

}
