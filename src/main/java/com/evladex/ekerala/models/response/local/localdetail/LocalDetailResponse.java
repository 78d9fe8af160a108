package com.evladex.ekerala.models.response.local.localdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST local: {"data":[{"data":[row, ...]}]}; only the first page is read.
 */
public class LocalDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<LocalDetailDataList> data = null;

    public ArrayList<LocalDetailDataList> getData() {
        return data;
    }

    public void setData(ArrayList<LocalDetailDataList> data) {
        this.data = data;
    }
}
