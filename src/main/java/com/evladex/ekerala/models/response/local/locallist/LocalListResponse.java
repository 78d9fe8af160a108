package com.evladex.ekerala.models.response.local.locallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET local: {"data":[category, ...]}. data is null when the key is absent.
 */
public class LocalListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<LocalData> data = null;

    public ArrayList<LocalData> getData() {
        return data;
    }

    public void setData(ArrayList<LocalData> data) {
        this.data = data;
    }
}
