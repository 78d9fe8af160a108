package com.evladex.ekerala.models.response.local.localdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of local-service entries: the rows under the inner "data" key.
 */
public class LocalDetailDataList {

    @SerializedName("data")
    @Expose
    private ArrayList<LocalDetailData> data = null;

    public ArrayList<LocalDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<LocalDetailData> data) {
        this.data = data;
    }
}
